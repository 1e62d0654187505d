/*
 * Exercises MainActivity against the server that AppRunner talks to. It covers the update check
 * and download, the drawer header, the located and picked city, the city picker, the trip-type
 * fragments, the ad dialog, exit on a double back press, the area list and the update parser.
 * setUp logs out and resets the static Constant.currentCity before each test. start() goes through
 * the launcher and splash; open() starts MainActivity directly. waitFor polls for results that
 * arrive later.
 */
package com.selvolix.afu.passenger.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitleBar;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.response.AreaResponse;
import com.selvolix.afu.passenger.constants.CacheManager;
import com.selvolix.afu.passenger.constants.Constant;
import com.selvolix.afu.passenger.ui.address.CityActivity;
import com.selvolix.afu.passenger.ui.login.LoginActivity;
import com.selvolix.afu.passenger.views.ADDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lzh.framework.updatepluginlib.model.Update;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.selvolix.afu.passenger.ui.SplashActivityTest.area;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        AppRunner.logout();
        // currentCity is static, so without this reset a city set by one test would leak into the
        // next.
        Constant.currentCity = new AreaResponse();
    }

    /** From the launcher through the splash, which loads the site info and the areas. */
    private static MainActivity start() throws Exception {
        AppRunner.launch();
        Activity main = AppRunner.next(15000);
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    private static MainActivity open() throws Exception {
        return (MainActivity) AppRunner.open(new Intent(AppRunner.app(), MainActivity.class));
    }

    /**
     * Calls the probe up to 100 times with 100 ms pumps in between, about ten seconds in all. Any
     * non-null value other than FALSE counts, so Boolean probes work as well. The final call's
     * result is returned even when it is null or false, so the caller's assertion reports the
     * failure.
     */
    private static <T> T waitFor(Callable<T> probe) throws Exception {
        for (int i = 0; i < 100; i++) {
            T t = probe.call();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            AppRunner.pump(100);
        }
        return probe.call();
    }

    private static BGATitleBar titlebar(Activity a) {
        return a.findViewById(R.id.titlebar);
    }

    @Test
    public void updateCheckOffersANewerVersionAndHandsTheDownloadToTheInstaller() throws Exception {
        open();
        // With the server at version 1 the check finds nothing newer, so no alert appears.
        AppRunner.pump(1500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Raises the server's version to 2; the finally block sets it back so that later tests see
        // no update.
        AppRunner.api("Stub/SetAppVersion", "VersionCode", "2");
        try {
            open();
            AlertDialog ask = waitFor(ShadowAlertDialog::getLatestAlertDialog);
            assertEquals("1. 优化下单流程\n2. 修复已知问题", shadowOf(ask).getMessage().toString());
            // The positive button starts the download under a ProgressDialog. When it ends, an
            // install intent for update_2.apk is started and the progress dialog is closed.
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRunner.pump(100);
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            Intent install = waitFor(() -> shadowOf(AppRunner.app()).getNextStartedActivity());
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("update_2.apk", new File(install.getData().getPath()).getName());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            AppRunner.api("Stub/SetAppVersion", "VersionCode", "1");
        }
    }

    @Test
    public void drawerHeaderShowsTheLoggedInMemberOrAsksToLogIn() throws Exception {
        MainActivity guest = open();
        // A guest's header reads "请登录", and tapping the header starts LoginActivity.
        assertEquals("请登录", ((TextView) guest.findViewById(R.id.tvNickName)).getText().toString());
        guest.findViewById(R.id.llPersonal).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        String phone = "13900010003";
        // Only a MainActivity opened after login shows the phone as nickname. A TransitionDrawable
        // in the portrait marks that the image has loaded, which never happens in the guest's
        // screen.
        AppRunner.login(phone);
        MainActivity main = open();
        TextView name = main.findViewById(R.id.tvNickName);
        assertTrue(waitFor(() -> phone.equals(name.getText().toString())));
        ImageView portrait = main.findViewById(R.id.ivPortrait);
        assertTrue(waitFor(() -> portrait.getDrawable() instanceof TransitionDrawable));
        assertFalse(((ImageView) guest.findViewById(R.id.ivPortrait)).getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void locatedCityBecomesTitleAndCurrentCity() throws Exception {
        // This property picks the place the location fix reports; it is cleared in finally so
        // other tests are unaffected.
        System.setProperty("stub.location", "外滩");
        try {
            MainActivity main = start();
            assertTrue(waitFor(() -> "上海市".equals(titlebar(main).getTitleCtv().getText().toString())));
            assertEquals("shanghai", Constant.currentCity.getCityCode());
        } finally {
            System.clearProperty("stub.location");
        }
    }

    @Test
    public void cityPickerGroupsSearchesAndReturnsTheChosenCity() throws Exception {
        MainActivity main = start();
        AppRunner.pump(300);
        titlebar(main).getTitleCtv().performClick();
        // Tapping the title starts CityActivity for a result with request code 1001; the same
        // intent is opened here and later used to hand the result back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        CityActivity city = (CityActivity) AppRunner.open(started.intent);
        ListView all = city.findViewById(R.id.totalCityLv);
        shadowOf(all).populateItems();
        // Cities are listed under their letter headers, with the letters in alphabetical order.
        assertTrue(AppRunner.screen(city), AppRunner.screen(city).contains("[B] [北京市] [G] [广州市] [S] [上海市] [深圳市]"));
        View letters = city.findViewById(R.id.lettersLv);
        // 18.5/26 of the bar's height is the middle of the 19th of 26 letter slots, S. The list
        // selects position 2, where the S group starts.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 18.5f / 26, 0));
        assertEquals(2, all.getSelectedItemPosition());

        EditText search = city.findViewById(R.id.etAddress);
        ListView found = city.findViewById(R.id.searchCityLv);
        // A search hides the full list. "xyz" matches nothing and shows the empty text, and
        // clearing the field restores the list and the letter bar.
        search.setText("广州");
        assertEquals(View.GONE, all.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        search.setText("xyz");
        assertEquals(View.VISIBLE, city.findViewById(R.id.noSearchDataTv).getVisibility());
        assertEquals(View.GONE, found.getVisibility());
        search.setText("");
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(View.VISIBLE, letters.getVisibility());
        assertEquals(View.GONE, city.findViewById(R.id.noSearchDataTv).getVisibility());
        // "sh" appears in no city name, yet it lists 上海市 and 深圳市, the two cities whose codes start
        // with sh.
        search.setText("sh");
        shadowOf(found).populateItems();
        assertTrue(AppRunner.screen(city), AppRunner.screen(city).contains("[上海市] [深圳市]"));
        // Row 1 is 深圳市. Picking it finishes the screen, and passing the result to main sets the
        // title and the current city code.
        found.performItemClick(found.getChildAt(1), 1, 1);
        assertTrue(city.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("深圳市", titlebar(main).getTitleCtv().getText().toString());
        assertEquals("shenzhen", Constant.currentCity.getCityCode());
    }

    @Test
    public void tripTypeFromStripOrPanelShowsItsFragment() throws Exception {
        MainActivity main = open();
        // The fragments, strip positions and panel rows share one order, so index i means the same
        // trip type in all three.
        Fragment[] shown = {main.carOrderFragment, main.planeFragment, main.trainFragment, main.carDailyFragment, main.carLineFragment};
        int[] rows = {R.id.llType1, R.id.llType2, R.id.llType3, R.id.llType4, R.id.llType5};
        RecyclerView strip = main.findViewById(R.id.rvType);
        View panel = main.findViewById(R.id.llCarType);
        // Each round picks type i on the strip, then type (i + 2) % 5 from the panel; for example,
        // i = 4 opens llType2 and shows planeFragment. After each pick exactly one fragment is not
        // hidden.
        for (int i = 4; i >= 0; i--) {
            strip.findViewHolderForAdapterPosition(i).itemView.performClick();
            AppRunner.pump(50);
            for (Fragment f : shown) {
                assertEquals(f != shown[i], f.isHidden());
            }
            assertTrue(main.getTypeList().get(i).isSelected());
            main.findViewById(R.id.llChooseType).performClick();
            assertEquals(View.VISIBLE, panel.getVisibility());
            main.findViewById(rows[(i + 2) % 5]).performClick();
            AppRunner.pump(50);
            assertEquals(View.GONE, panel.getVisibility());
            for (Fragment f : shown) {
                assertEquals(f != shown[(i + 2) % 5], f.isHidden());
            }
        }
        // The panel's close button hides it without changing the shown fragment.
        main.findViewById(R.id.llChooseType).performClick();
        main.findViewById(R.id.llCloseAllType).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void advertButtonShowsTheSiteAdImage() throws Exception {
        MainActivity main = start();
        // The ad path the screen keeps is the ADPath from the site info; the ADDialog loads that
        // image.
        String ad = AppRunner.api("Function/GetSiteInfo", "a", "SERVICE").getAsJsonObject("Data").get("ADPath").getAsString();
        assertEquals(ad, main.getImagePath());
        titlebar(main).getRightCtv().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ADDialog);
        ImageView image = dialog.findViewById(R.id.ivAD);
        assertTrue(waitFor(() -> image.getDrawable() instanceof TransitionDrawable));
        dialog.findViewById(R.id.tvDialogClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOnceWarnsTwiceWithinTwoSecondsClosesEveryActivity() throws Exception {
        MainActivity main = start();
        // The first back press only warns, and the activity stays open.
        main.onBackPressed();
        assertEquals("再按一次返回键关闭程序", toast());
        assertFalse(main.isFinishing());
        // A second press within two seconds calls System.exit(0). This manager turns the exit into
        // a SecurityException so that the test process survives, and it allows every other
        // permission. It is removed in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("the process goes on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The activity is already finishing when the exit happens.
        assertTrue(main.isFinishing());
    }

    @Test
    public void locatedOrPickedCitiesMatchTheCachedAreas() throws Exception {
        MainActivity main = start();
        AppRunner.pump(300);
        AreaResponse located = Constant.currentCity;
        // 杭州市 is not among the cached areas, so only the title changes and the current city stays
        // the same object; 广州市 is cached, so it replaces the current city.
        main.setCurrentCity("杭州市");
        assertEquals("杭州市", titlebar(main).getTitleCtv().getText().toString());
        assertSame(located, Constant.currentCity);
        main.setCurrentCity("广州市");
        assertEquals("guangzhou", Constant.currentCity.getCityCode());
        // Of the five areas passed in, Constant.allCity ends up as 110101 440106 440304 440306,
        // with 440111 dropped. The same list is what CacheManager holds, and the current city 广州市
        // now carries area 440106.
        main.getAllArea(Arrays.asList(area("深圳市", "广东省", "shenzhen", "440304"), area("广州市", "广东省", "guangzhou", "440106"),
                area("广州市", "广东省", "guangzhou", "440111"), area("北京市", "北京市", "beijing", "110101"),
                area("深圳市", "广东省", "shenzhen", "440306")));
        StringBuilder codes = new StringBuilder();
        for (AreaResponse a : Constant.allCity) {
            codes.append(a.getAreaCode()).append(' ');
        }
        assertEquals("110101 440106 440304 440306 ", codes.toString());
        assertEquals(Constant.allCity, CacheManager.getInstance().getArea());
        assertEquals("440106", Constant.currentCity.getAreaCode());
    }

    @Test
    public void updateParserReadsTheServerAnswer() throws Exception {
        // In the JSON, UpdateContent holds a backslash followed by n, and the parser turns that
        // into a real newline. isForce 1 makes the update forced.
        Update u = new CheckUpdateParser().parse("{\"Success\":true,\"Data\":{\"VersionCode\":3,\"VersionName\":\"3.0\","
                + "\"FileUrl\":\"http://h/a.apk\",\"Md5\":\"ab\",\"UpdateContent\":\"a\\\\nb\",\"isForce\":1}}");
        assertEquals(3, u.getVersionCode());
        assertEquals("3.0", u.getVersionName());
        assertEquals("http://h/a.apk", u.getUpdateUrl());
        assertEquals("ab", u.getMd5());
        assertEquals("a\nb", u.getUpdateContent());
        assertTrue(u.isForced());
        assertFalse(u.isIgnore());
        // A failed answer still yields an Update, with version 0 and no URL.
        Update none = new CheckUpdateParser().parse("{\"Success\":false,\"Code\":1,\"Msg\":\"不支持的平台\"}");
        assertEquals(0, none.getVersionCode());
        assertNull(none.getUpdateUrl());
    }
}
