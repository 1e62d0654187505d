/*
 * Tests the saved-address screen opened from the main drawer against the stub server. Each test
 * logs in a phone the server has never seen, so no earlier favourites leak in. Addresses are
 * seeded through the Favourite API or added through the title bar's picker, deleted by tapping a
 * row, and read back from the list's rows. Opening the screen again loads it anew, which the tests
 * use to check what the server kept.
 */
package com.selvolix.afu.passenger.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.ui.login.LoginActivity;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Random;

import cn.bingoogolapple.titlebar.BGATitleBar;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonAddressActivityTest {
    @Before
    public void setUp() throws Exception {
        // Starts every test logged out, which listNeedsLoginAndShowsWhenNoneIsSaved relies on.
        AppRunner.logout();
    }

    @Test
    public void listsTheSavedAddresses() throws Exception {
        login();
        save("天安门", "北京市东城区东长安街", "39.908722", "116.397499");
        save("国贸", "北京市朝阳区建国门外大街1号", "39.9086", "116.4598");
        // Each pass opens a new main and a new address screen, so the second pass checks that a
        // fresh load lists the same two rows in the same order.
        for (int i = 0; i < 2; i++) {
            assertEquals("天安门 北京市东城区东长安街|国贸 北京市朝阳区建国门外大街1号|", rows(addresses()));
        }
    }

    @Test
    public void listNeedsLoginAndShowsWhenNoneIsSaved() throws Exception {
        main().findViewById(R.id.llAddress).performClick();
        // Without a token, the drawer entry leads to the login screen instead of the list.
        assertTrue(AppRunner.next(3000) instanceof LoginActivity);
        login();
        CommonAddressActivity a = addresses();
        until(() -> a.findViewById(R.id.tvNoSet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.sfl).getVisibility());
    }

    @Test
    public void addsAnAddressPickedInAddNewAddress() throws Exception {
        login();
        CommonAddressActivity a = addresses();
        add(a, "王府井");
        // The add answers over the network, so the test waits for the list to grow before reading
        // the toast.
        until(() -> a.getList().size() == 1);
        assertEquals("添加成功", toast());
        assertEquals("王府井 北京市东城区王府井大街|", rows(addresses()));
    }

    @Test
    public void tapDeletesAnAddress() throws Exception {
        login();
        save("天安门", "北京市东城区东长安街", "39.908722", "116.397499");
        save("国贸", "北京市朝阳区建国门外大街1号", "39.9086", "116.4598");
        CommonAddressActivity a = addresses();
        tap(a, 0);
        until(() -> "删除成功".equals(toast()));
        // The open screen drops the row itself, and a fresh load from the server agrees with it.
        assertEquals("国贸 北京市朝阳区建国门外大街1号|", rows(a));
        assertEquals("国贸 北京市朝阳区建国门外大街1号|", rows(addresses()));
    }

    @Test
    public void serverRefusalsShowTheirMessages() throws Exception {
        login();
        save("王府井", "北京市东城区王府井大街", "39.91418", "116.41088");
        CommonAddressActivity a = addresses();
        add(a, "王府井");
        until(() -> "该地址已收藏".equals(toast()));
        // Deleting through the API leaves the screen's row stale. Tapping that row then gets the
        // server's not-found message, and the list shows as empty.
        AppRunner.api("Favourite/DelFavourite", "LocationID", a.getList().get(0).getLocationID());
        tap(a, 0);
        until(() -> "地址不存在".equals(toast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNoSet).getVisibility());
    }

    /** Logs in a phone the server has never seen. */
    private static void login() throws Exception {
        String phone;
        do {
            // nextInt(9000) gives 0 to 8999, so the numbers range from 13900051000 to 13900059999.
            // A new one is drawn until the server calls it unregistered.
            phone = "1390005" + (1000 + new Random().nextInt(9000));
        } while (!"该手机号未注册".equals(AppRunner.api("Member/Login", "CellPhone", phone, "LoginType", "1").get("Msg").getAsString()));
        AppRunner.login(phone);
    }

    private static void save(String name, String address, String lat, String lng) throws Exception {
        assertTrue(AppRunner.api("Favourite/Favourite", "ChooseType", "SERVICE", "ChooseCode", "AA", "ChooseName", "约车",
                "LocationType", "E", "Location", name, "LocationName", address, "Lat", lat, "Lng", lng).get("Success").getAsBoolean());
    }

    private static Activity main() throws Exception {
        return AppRunner.open(new Intent(AppRunner.app(), MainActivity.class));
    }

    /** The saved-address screen, opened from the drawer, once its list has come. */
    private static CommonAddressActivity addresses() throws Exception {
        main().findViewById(R.id.llAddress).performClick();
        // The cast fails if the drawer opened anything else, such as the login screen when no
        // token is set.
        CommonAddressActivity a = (CommonAddressActivity) AppRunner.next(3000);
        // Waits for either rows or the empty view, so callers get the loaded state whichever way
        // it turns out.
        until(() -> !a.getList().isEmpty() || a.findViewById(R.id.tvNoSet).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Adds through the title bar: AddNewAddressActivity, typed text, the first tip, the result back. */
    private static void add(CommonAddressActivity a, String typed) throws Exception {
        ((BGATitleBar) a.findViewById(R.id.titlebar)).getRightCtv().performClick();
        // The picker is started for a result, so its intent is taken from the for-result queue,
        // and its result is later handed back by hand with receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Activity add = AppRunner.open(started.intent);
        // Gives the picker time to settle before any text is typed.
        AppRunner.pump(1000);
        ((EditText) add.findViewById(R.id.etAddress)).setText(typed);
        ListView lv = add.findViewById(R.id.lvAddress);
        until(() -> lv.getCount() > 0);
        // populateItems turns the adapter's rows into child views, so getChildAt returns a view
        // that performItemClick can use.
        shadowOf(lv).populateItems();
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        shadowOf(a).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    private static void tap(CommonAddressActivity a, int position) {
        ListView lv = a.findViewById(R.id.lvCommonAddress);
        shadowOf(lv).populateItems();
        lv.performItemClick(lv.getChildAt(position), position, position);
    }

    /**
     * Flattens each row to name, space, detail and a bar, for example 国贸 北京市朝阳区建国门外大街1号|.
     */
    private static String rows(CommonAddressActivity a) {
        ListView lv = a.findViewById(R.id.lvCommonAddress);
        shadowOf(lv).populateItems();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getChildCount(); i++) {
            sb.append(text(lv.getChildAt(i), R.id.tvAddress)).append(' ').append(text(lv.getChildAt(i), R.id.tvAddressInfo)).append('|');
        }
        return sb.toString();
    }
}
