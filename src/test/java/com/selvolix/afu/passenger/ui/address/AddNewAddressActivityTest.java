/*
 * Walks the drop-off picker opened from the main screen's ride tab. A logged-in member has one
 * saved favourite, and the picker first lists it under the Beijing city label; typing while
 * Beijing is chosen leaves that favourite as the first row. Once Shanghai is picked in the city
 * screen, the same text yields one tip. That tip is returned as the result and appears as the
 * tab's drop-off.
 */
package com.selvolix.afu.passenger.ui.address;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.Address;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.ui.main.BookingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddNewAddressActivityTest {
    @Test
    public void favouritesShowFirstThenTipsOfTheChosenCityArePicked() throws Exception {
        // Logging out first drops any token an earlier test left in the app's static state.
        AppRunner.logout();
        AppRunner.login("13900030007");
        AppRunner.api("Favourite/Favourite", "ChooseType", "SERVICE", "ChooseCode", "AA", "ChooseName", "约车", "LocationType", "E",
                "Location", "公司", "LocationName", "北京市朝阳区建国门外大街1号", "Lat", "39.9086", "Lng", "116.4598");
        MainActivity main = main();
        View tab = main.carOrderFragment.requireView();
        Activity a = open(tab.findViewById(R.id.llLocationEnd));
        // Half a second of pumping lets the favourites request answer before the rows are counted.
        AppRunner.pump(500);
        EditText typed = a.findViewById(R.id.etAddress);
        ListView rows = a.findViewById(R.id.lvAddress);
        assertEquals("您在哪下车 北京市", typed.getHint() + " " + text(a.findViewById(R.id.tvCity)));
        assertEquals(1, rows.getCount());
        assertEquals("公司", ((Address) rows.getItemAtPosition(0)).getAddress());
        typed.setText("外滩");
        AppRunner.pump(300);
        assertEquals("公司", ((Address) rows.getItemAtPosition(0)).getAddress());

        Activity city = open(a.findViewById(R.id.tvCity));
        pick(city, R.id.totalCityLv, "上海市");
        back(a, city);
        assertEquals("上海市", text(a.findViewById(R.id.tvCity)));
        typed.setText("外滩");
        AppRunner.pump(300);
        assertEquals(1, rows.getCount());
        row(a, R.id.lvAddress, 0);
        assertTrue(a.isFinishing());
        Address picked = (Address) shadowOf(a).getResultIntent().getSerializableExtra("INTENT_ADDRESS");
        // The expected name, detail, area code and coordinates are what the stub answers for 外滩 in
        // Shanghai.
        assertEquals("外滩 上海市黄浦区中山东一路 310101 31.24 121.49", String.join(" ", picked.getAddress(), picked.getAddressInfo(),
                picked.getAdcode(), "" + picked.getLat(), "" + picked.getLng()));
        back(main, a);
        assertEquals("外滩", text(tab.findViewById(R.id.tvLocationEnd)));
    }
}
