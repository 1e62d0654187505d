/*
 * Tests the ride tab and its route text. The start defaults to the current location, and choosing
 * an end searches a route and fills the time, distance and roads shown. Choosing a start by name
 * moves the map and searches again. After that, search checks time and rider before opening the
 * car chooser. The second test feeds built route results into onDriveRouteSearched through route
 * to check how roads are picked for the text.
 */
package com.selvolix.afu.passenger.ui.main.fragment;

import android.view.View;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CarTypeRequest;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.ui.main.BookingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarOrderFragmentTest {
    @Test
    public void rideFromLocationOrMapCentreToTipShowsRouteAndSearchOpensChooseCar() throws Exception {
        MainActivity main = main();
        CarOrderFragment f = main.carOrderFragment;
        View v = f.requireView();
        // The start comes from the current location before anything is picked, and search stays
        // hidden until an end is chosen.
        assertEquals("北京市东城区东长安街天安门", text(v.findViewById(R.id.tvLocationStart)));
        assertEquals(View.GONE, v.findViewById(R.id.tvSearch).getVisibility());
        address(main, v.findViewById(R.id.llLocationEnd), "国贸");
        assertEquals("国贸", text(v.findViewById(R.id.tvLocationEnd)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.llInfo).getVisibility());
        // The regex allows one or more spaces and extra decimals after 5.31, so the assert
        // survives small changes in route length.
        assertTrue(text(v.findViewById(R.id.tvPrice)).matches("约10 分钟 +5\\.31\\d* 公里"));
        assertEquals("途径：天安门＞王府井＞北京站＞国贸", text(v.findViewById(R.id.tvLine)));
        // a start picked by name moves the map there: the map's centre becomes the start and the route is searched again
        address(main, v.findViewById(R.id.llLocationStart), "王府井");
        assertEquals("北京市东城区王府井大街王府井", text(v.findViewById(R.id.tvLocationStart)));
        assertEquals("途径：王府井＞北京站＞国贸", text(v.findViewById(R.id.tvLine)));
        click(v.findViewById(R.id.tvSearch));
        assertEquals("请选择用车时间！", toast());
        pickTime(v.findViewById(R.id.llUseTime), 0, 0);
        click(v.findViewById(R.id.tvSearch));
        assertEquals("请选择联系人！", toast());
        rider(main, v.findViewById(R.id.llContact), "张三", "13900030001");
        assertEquals("张三(13900030001)", text(v.findViewById(R.id.tvContact)));
        // With time and rider set, search opens the chooser. The start name and latitude come from
        // the re-searched map centre, and the mileage is "4.2".
        CarTypeRequest r = chooseCar(v.findViewById(R.id.tvSearch));
        assertEquals("110101 约车 AA SERVICE 国贸 张三 13900030001 " + text(v.findViewById(R.id.tvUseTime)),
                String.join(" ", r.getAdCode(), r.getServiceName(), r.getServiceCode(), r.getServiceType(), r.getEndName(),
                        r.getName(), r.getPhone(), r.getUserCarTime()));
        assertEquals("北京市东城区王府井大街王府井", r.getStartName());
        assertEquals(39.91418, Double.parseDouble(r.getStartLat()), 1e-6);
        assertEquals("4.2", r.getMileageCount());
    }

    @Test
    public void routeTextNamesFirstMiddleAndLastNamedRoadsOfLongRoutes() throws Exception {
        CarOrderFragment f = main().carOrderFragment;
        View v = f.requireView();
        // 12345 metres and 1500 seconds show as 12.345 km and 25 minutes. The request stores the
        // mileage rounded to one decimal (12.3), the time as 25 and a third amount of 0.0.
        f.onDriveRouteSearched(route(12345f, 1500, "长安街", "建国路", "三环"), 1000);
        assertEquals("途径：长安街＞建国路＞三环", text(v.findViewById(R.id.tvLine)));
        assertEquals("约25 分钟 12.345 公里", text(v.findViewById(R.id.tvPrice)));
        assertEquals("12.3 25 0.0", f.getCarTypeRequest().getMileageCount() + " " + f.getCarTypeRequest().getTimeTotal()
                + " " + f.getCarTypeRequest().getThirdAmount());
        // more than five steps: the first named of the first three, the middle one, the last named before the end
        f.onDriveRouteSearched(route(1000f, 60, "", "A", "B", "C", "D", "E", "", "F"), 1000);
        // Trace: the steps are "",A,B,C,D,E,"",F. The first named road among the first three is A.
        // The middle step, index 4, is D. F is the end, so the last named road before it is E.
        assertEquals("途径：A＞D＞E", text(v.findViewById(R.id.tvLine)));
        f.onDriveRouteSearched(route(1000f, 60, "", "", "A", "B", "C", "D", "E"), 1000);
        // Trace: the steps are "","",A,B,C,D,E. The first named road among the first three is A,
        // and the middle step at index 3 is B. E is the end, so D is the last road before it.
        assertEquals("途径：A＞B＞D", text(v.findViewById(R.id.tvLine)));
        f.onDriveRouteSearched(noPaths(), 1000);
        // A result without paths leaves the previous route text unchanged.
        assertEquals("途径：A＞B＞D", text(v.findViewById(R.id.tvLine)));
    }

    /**
     * Every road name becomes one DriveStep through make. All the steps go into one DrivePath with
     * the given distance and duration, wrapped in a DriveRouteResult.
     */
    private static DriveRouteResult route(float metres, long seconds, String... roads) throws Exception {
        List<DriveStep> steps = new ArrayList<>();
        for (String road : roads) {
            steps.add(make(DriveStep.class, road));
        }
        return make(DriveRouteResult.class, make(DrivePath.class, metres, seconds, steps));
    }
}
