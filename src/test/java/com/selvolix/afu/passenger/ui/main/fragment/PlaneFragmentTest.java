/*
 * Tests the plane tab and its two sub-tabs. The pickup form checks flight number, time, start
 * airport, destination and rider in that order, then opens the car chooser with the built request.
 * The drop-off form hides the flight field and uses its own views, marked with a 2. Each sub-tab
 * keeps its own entries when the user switches between them. The last test checks that the plane
 * and train tabs' promise dialogs show the texts the server returns from GetSiteInfo.
 */
package com.selvolix.afu.passenger.ui.main.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.geocoder.GeocodeResult;
import com.google.gson.JsonObject;
import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CarTypeRequest;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.ui.main.BookingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlaneFragmentTest {
    @Test
    public void airportPickupWithFlightAirportAndRiderOpensChooseCar() throws Exception {
        MainActivity main = main();
        tab(main, R.id.llType2);
        View v = main.planeFragment.requireView();
        View search = v.findViewById(R.id.tvSearch);
        click(search);
        // Pickup checks the flight number before anything else.
        assertEquals("请输入航班号", toast());
        ((EditText) v.findViewById(R.id.tvPlane)).setText("CA1234");
        click(search);
        assertEquals("请选择用车时间！", toast());
        pickTime(v.findViewById(R.id.llUseTime), 0, 0);
        click(search);
        assertEquals("请选择出发位置！", toast());
        // station picks the airport through the station picker, which gives the start its name and
        // coordinates.
        station(main, v.findViewById(R.id.llLocationStart), "北京首都国际机场");
        assertEquals("北京首都国际机场", text(v.findViewById(R.id.tvLocationStart)));
        click(search);
        assertEquals("请选择到达位置！", toast());
        address(main, v.findViewById(R.id.llLocationEnd), "国贸");
        click(search);
        assertEquals("请选择联系人！", toast());
        rider(main, v.findViewById(R.id.llContact), "李四", "13900030002");
        CarTypeRequest r = chooseCar(search);
        // The start latitude is the airport's and the end latitude is the destination's. The
        // expected time is read back from the tab.
        assertEquals("110113 接机 AC CA1234 北京首都国际机场 40.0799 国贸 39.9086 李四 " + text(v.findViewById(R.id.tvUseTime)),
                String.join(" ", r.getAdCode(), r.getServiceName(), r.getServiceCode(), r.getAirCode(), r.getStartName(),
                        r.getStartLat(), r.getEndName(), r.getEndLat(), r.getName(), r.getUserCarTime()));
        // Only a lower bound on mileage is checked, since the value comes from the route search
        // between airport and destination.
        assertTrue(Double.parseDouble(r.getMileageCount()) > 20);
        // the map services find no place or no drivable path: the booking stays, the search says so
        main.planeFragment.onGeocodeSearched(make(GeocodeResult.class, new ArrayList<>()), 1000);
        main.planeFragment.onDriveRouteSearched(noPaths(), 1000);
        assertEquals("未找到可行驶的路线！", toast());
        // The start latitude is still the airport's after both empty results.
        assertEquals("40.0799", main.planeFragment.getCarTypeRequest().getStartLat());
    }

    @Test
    public void airportDropOffNeedsNoFlightAndGeocodesTheAirport() throws Exception {
        MainActivity main = main();
        tab(main, R.id.llType2);
        View v = main.planeFragment.requireView();
        // Switching to drop-off hides the flight row, so the first check there is the use time.
        click(v.findViewById(R.id.llFanCheng));
        assertEquals(View.GONE, v.findViewById(R.id.llPlane).getVisibility());
        click(v.findViewById(R.id.tvSearch));
        assertEquals("请选择用车时间！", toast());
        pickTime(v.findViewById(R.id.llUseTime2), 0, 0);
        address(main, v.findViewById(R.id.llLocationStart2), "三里屯");
        station(main, v.findViewById(R.id.llLocationEnd2), "北京首都国际机场");
        rider(main, v.findViewById(R.id.llContact2), "王五", "13900030003");
        assertEquals("王五(13900030003)", text(v.findViewById(R.id.tvContact2)));
        CarTypeRequest r = chooseCar(v.findViewById(R.id.tvSearch));
        // The airport is now the destination, and its latitude and longitude come from geocoding
        // the airport name.
        assertEquals("110113 送机 AB 三里屯太古里 北京首都国际机场 40.0799 116.6031 " + text(v.findViewById(R.id.tvUseTime2)),
                String.join(" ", r.getAdCode(), r.getServiceName(), r.getServiceCode(), r.getStartName(), r.getEndName(),
                        r.getEndLat(), r.getEndLng(), r.getUserCarTime()));
    }

    @Test
    public void eachSubTabKeepsItsOwnBookingAndChecks() throws Exception {
        MainActivity main = main();
        tab(main, R.id.llType2);
        PlaneFragment f = main.planeFragment;
        View v = f.requireView();
        ((EditText) v.findViewById(R.id.tvPlane)).setText("MU5101");
        pickTime(v.findViewById(R.id.llUseTime), 0, 0);
        station(main, v.findViewById(R.id.llLocationStart), "北京首都国际机场");
        // Switching to pickup and back to drop-off must not carry the pickup entries into the
        // drop-off form.
        click(v.findViewById(R.id.llDanCheng));
        click(v.findViewById(R.id.llFanCheng));
        click(v.findViewById(R.id.tvSearch));
        assertEquals("请选择用车时间！", toast());
        // The request follows the sub-tab currently shown.
        assertEquals("送机", f.getCarTypeRequest().getServiceName());
        click(v.findViewById(R.id.llDanCheng));
        click(v.findViewById(R.id.tvSearch));
        // Back on pickup, the flight, time and airport entered earlier are kept, so the first
        // missing field is the destination.
        assertEquals("请选择到达位置！", toast());
        assertEquals("接机 AC 北京首都国际机场", f.getCarTypeRequest().getServiceName() + " " + f.getCarTypeRequest().getServiceCode()
                + " " + f.getCarTypeRequest().getStartName());
    }

    @Test
    public void servicePromisesOfPlaneAndTrainShowTheSiteTexts() throws Exception {
        // The expected texts are read from the server first, so the asserts follow whatever the
        // site info holds.
        JsonObject site = AppRunner.api("Function/GetSiteInfo").getAsJsonObject("Data");
        MainActivity main = main();
        tab(main, R.id.llType2);
        View v = main.planeFragment.requireView();
        promise(v, R.id.ll1, "费用全包一口价", site.get("PriceDesc").getAsString());
        promise(v, R.id.ll2, "100%接单有保障", site.get("PromiseDesc").getAsString());
        promise(v, R.id.ll3, "航班延误免费等", site.get("AirDesc").getAsString());
        tab(main, R.id.llType3);
        v = main.trainFragment.requireView();
        // On the train tab only the first two promises are checked.
        promise(v, R.id.ll1, "费用全包一口价", site.get("PriceDesc").getAsString());
        promise(v, R.id.ll2, "100%接单有保障", site.get("PromiseDesc").getAsString());
    }

    /**
     * Clicks a promise row and checks that the latest dialog is showing with the given title and
     * message. It then closes the dialog with its close button and checks that it is gone.
     */
    private static void promise(View tab, int ll, String title, String content) {
        click(tab.findViewById(ll));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title + "|" + content, text(d.findViewById(R.id.tvDialogTitle)) + "|" + text(d.findViewById(R.id.tvDialogMessage)));
        click(d.findViewById(R.id.tvDialogClose));
        assertFalse(d.isShowing());
    }
}
