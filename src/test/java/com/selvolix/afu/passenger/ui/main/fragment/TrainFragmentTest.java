/*
 * Drives MainActivity's third booking tab (main.trainFragment) first through a leg that starts at
 * a station and then through one that ends at a station. The search button is expected to name
 * each missing field in turn by toast: time, start, end, then contact. Once every field is set, it
 * opens car choice, and the CarTypeRequest that chooseCar returns is checked. Helpers from
 * BookingSteps do the clicks, pickers and map callbacks.
 */
package com.selvolix.afu.passenger.ui.main.fragment;

import android.view.View;

import com.amap.api.services.geocoder.GeocodeResult;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CarTypeRequest;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.ui.main.BookingSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrainFragmentTest {
    @Test
    public void stationPickupAndDropOffOpenChooseCarWithTheStationsPlace() throws Exception {
        MainActivity main = main();
        tab(main, R.id.llType3);
        // The view is read only after the tab has been chosen. The search button stays the same
        // for both legs, while their field rows differ.
        View v = main.trainFragment.requireView();
        View search = v.findViewById(R.id.tvSearch);
        click(search);
        assertEquals("请选择用车时间！", toast());
        pickTime(v.findViewById(R.id.llUseTime), 0, 0);
        click(search);
        assertEquals("请选择出发位置！", toast());
        station(main, v.findViewById(R.id.llLocationStart), "北京站");
        // The first leg fills llLocationStart, llLocationEnd and llContact with llDanCheng chosen.
        // The second leg fills the rows with suffix 2 after llFanCheng.
        click(v.findViewById(R.id.llDanCheng));
        click(search);
        assertEquals("请选择到达位置！", toast());
        address(main, v.findViewById(R.id.llLocationEnd), "中关村");
        click(search);
        assertEquals("请选择联系人！", toast());
        rider(main, v.findViewById(R.id.llContact), "赵六", "13900030004");
        CarTypeRequest r = chooseCar(search);
        // Joining the getters with spaces lets one assert cover all of them. The expected time is
        // whatever tvUseTime shows after pickTime(…, 0, 0).
        assertEquals("110101 接站 AE 北京站 39.902798 中关村 赵六 " + text(v.findViewById(R.id.tvUseTime)),
                String.join(" ", r.getAdCode(), r.getServiceName(), r.getServiceCode(), r.getStartName(), r.getStartLat(),
                        r.getEndName(), r.getName(), r.getUserCarTime()));
        // the map services find no place or no drivable path: the booking stays, the search says so
        main.trainFragment.onGeocodeSearched(make(GeocodeResult.class, new ArrayList<>()), 1000);
        main.trainFragment.onDriveRouteSearched(noPaths(), 1000);
        assertEquals("未找到可行驶的路线！", toast());
        // The start latitude is still the station's, so the empty geocode and path results left
        // the request as it was.
        assertEquals("39.902798", main.trainFragment.getCarTypeRequest().getStartLat());

        click(v.findViewById(R.id.llFanCheng));
        pickTime(v.findViewById(R.id.llUseTime2), 1, 2);
        address(main, v.findViewById(R.id.llLocationStart2), "天安门");
        station(main, v.findViewById(R.id.llLocationEnd2), "北京朝阳站");
        click(search);
        assertEquals("请选择联系人！", toast());
        rider(main, v.findViewById(R.id.llContact2), "赵六", "13900030004");
        r = chooseCar(search);
        // With the station as the end, the request carries ad code 110105, service code AD and the
        // station's latitude as the end latitude.
        assertEquals("110105 送站 AD 天安门 北京朝阳站 39.9436 " + text(v.findViewById(R.id.tvUseTime2)),
                String.join(" ", r.getAdCode(), r.getServiceName(), r.getServiceCode(), r.getStartName(), r.getEndName(),
                        r.getEndLat(), r.getUserCarTime()));
    }
}
