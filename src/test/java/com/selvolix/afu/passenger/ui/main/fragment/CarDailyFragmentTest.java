/*
 * Tests the day-rental tab. In the round-trip mode, search checks use time, start, stop and rider
 * in that order, and once all are set it opens the car chooser with the built CarTypeRequest. In
 * the one-way mode, search is hidden and a customer-service dialog either closes or starts a phone
 * call.
 */
package com.selvolix.afu.passenger.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CarTypeRequest;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.ui.main.BookingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarDailyFragmentTest {
    @Test
    public void roundTripOpensChooseCarAndOneWayCallsCustomerService() throws Exception {
        MainActivity main = main();
        tab(main, R.id.llType4);
        View v = main.carDailyFragment.requireView();
        View search = v.findViewById(R.id.tvSearch);
        // Each click with a field still missing shows only the toast for the first missing one, in
        // the order time, start, stop, rider.
        click(search);
        assertEquals("请选择用车时间！", toast());
        pickTime(v.findViewById(R.id.llUseTime), 0, 0);
        click(search);
        assertEquals("请选择出发位置！", toast());
        address(main, v.findViewById(R.id.llLocationStart), "天安门");
        click(search);
        assertEquals("请选择停留位置！", toast());
        address(main, v.findViewById(R.id.llLocationEnd), "中关村");
        click(search);
        assertEquals("请选择联系人！", toast());
        rider(main, v.findViewById(R.id.llContact), "孙七", "13900030005");
        // chooseCar clicks search with every field filled and returns the request handed to the
        // car chooser.
        CarTypeRequest r = chooseCar(search);
        // The expected time is read back from the tab's own time text, so the assert does not
        // depend on the clock.
        assertEquals("110101 日租用车往返 BQ 天安门 中关村 孙七 " + text(v.findViewById(R.id.tvUseTime)),
                String.join(" ", r.getAdCode(), r.getServiceName(), r.getServiceCode(), r.getStartName(), r.getEndName(),
                        r.getName(), r.getUserCarTime()));
        // A route result without paths, passed straight to the callback, produces the no-route
        // toast.
        main.carDailyFragment.onDriveRouteSearched(noPaths(), 1000);
        assertEquals("未找到可行驶的路线！", toast());

        click(v.findViewById(R.id.llDanCheng));
        assertEquals(View.GONE, search.getVisibility());
        assertEquals("单程日租请联系客服预订", text(v.findViewById(R.id.tvStatus)));
        click(v.findViewById(R.id.tvContactService));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("联系客服|是否拨打4001234567？", text(d.findViewById(R.id.tvDialogTitle)) + "|" + text(d.findViewById(R.id.tvDialogMessage)));
        // The left button only closes the dialog, so no activity is started.
        click(d.findViewById(R.id.tvDialogLeft));
        assertFalse(d.isShowing());
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
        click(v.findViewById(R.id.tvContactService));
        // The right button starts an ACTION_CALL intent for the same number the dialog shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight));
        Intent call = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:4001234567", call.getAction() + " " + call.getData());
    }
}
