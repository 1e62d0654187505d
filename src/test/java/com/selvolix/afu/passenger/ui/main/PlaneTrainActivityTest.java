/*
 * Tests the station picker that opens from the plane and train tabs. Each test opens the picker
 * from a tab's start field and reads its title city and station rows. It changes the city through
 * the picker's title bar and checks what a picked row hands back to the tab. title, rows and city
 * read and drive the picker, while the BookingSteps helpers drive the main screen and its
 * sub-screens.
 */
package com.selvolix.afu.passenger.ui.main;

import android.app.Activity;
import android.widget.ListView;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CarTypeRequest;
import com.selvolix.afu.passenger.bean.response.TrainAndPlane;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.titlebar.BGATitleBar;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.ui.main.BookingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaneTrainActivityTest {
    @Test
    public void airportsOfTheCurrentCityThenOfAnotherCityArePicked() throws Exception {
        MainActivity main = main();
        tab(main, R.id.llType2);
        Activity a = open(main.planeFragment.requireView().findViewById(R.id.llLocationStart));
        // The pump gives the picker time to load its station list before the rows are read.
        AppRunner.pump(500);
        // Before any change, the picker opens on 北京市 and lists one airport.
        assertEquals("北京市 北京首都国际机场 北京市顺义区首都机场路", title(a) + " " + rows(a));
        city(a, "广州市");
        assertEquals("广州市 广州白云国际机场 广州市白云区机场路", title(a) + " " + rows(a));
        row(a, R.id.lvPlane, 0);
        // Picking row 0 sets the picker's result intent, and the chosen station comes back as a
        // TrainAndPlane under "info".
        TrainAndPlane info = (TrainAndPlane) shadowOf(a).getResultIntent().getSerializableExtra("info");
        assertEquals("广东省 广州市 广州白云国际机场", info.getProvince() + " " + info.getCity() + " " + info.getName());
        // After back returns the result to MainActivity, the plane tab's request holds the
        // airport's adCode, latitude and name.
        back(main, a);
        CarTypeRequest r = main.planeFragment.getCarTypeRequest();
        assertEquals("440111 23.3924 广州白云国际机场", r.getAdCode() + " " + r.getStartLat() + " " + r.getStartName());
    }

    @Test
    public void aCityWithoutStationsSaysSoAndAnotherCityCanBeChosen() throws Exception {
        MainActivity main = main();
        // The main screen's city is switched first, so the train tab's picker opens on 上海市.
        Activity city = open(((BGATitleBar) main.findViewById(R.id.titlebar)).getTitleCtv());
        pick(city, R.id.totalCityLv, "上海市");
        back(main, city);
        tab(main, R.id.llType3);
        Activity a = open(main.trainFragment.requireView().findViewById(R.id.llLocationStart));
        AppRunner.pump(500);
        // With no stations the picker shows a toast and an empty list, so the joined text below is
        // just the title.
        assertEquals("该城市暂无火车站", toast());
        assertEquals("上海市", title(a) + rows(a));
        city(a, "北京市");
        assertEquals("北京市 北京站 北京市东城区毛家湾胡同甲13号 北京朝阳站 北京市朝阳区姚家园路", title(a) + " " + rows(a));
    }

    private static String title(Activity a) {
        return text(((BGATitleBar) a.findViewById(R.id.titlebar)).getTitleCtv());
    }

    private static void city(Activity a, String name) throws Exception {
        // Opens the city list from the picker's own title, picks the named city and returns to the
        // picker. It then pumps so the new city's stations load.
        Activity city = open(((BGATitleBar) a.findViewById(R.id.titlebar)).getTitleCtv());
        pick(city, R.id.totalCityLv, name);
        back(a, city);
        AppRunner.pump(500);
    }

    private static String rows(Activity a) {
        ListView l = a.findViewById(R.id.lvPlane);
        // populateItems makes Robolectric create the ListView's child views, otherwise
        // getChildCount and getChildAt would not see the adapter's rows.
        shadowOf(l).populateItems();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < l.getChildCount(); i++) {
            // Each row adds "station address", and rows are separated by a single space with none
            // before the first.
            sb.append(i == 0 ? "" : " ").append(text(l.getChildAt(i).findViewById(R.id.tvStation))).append(' ')
                    .append(text(l.getChildAt(i).findViewById(R.id.tvAddress)));
        }
        return sb.toString();
    }
}
