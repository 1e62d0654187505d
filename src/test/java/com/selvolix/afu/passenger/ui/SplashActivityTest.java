/*
 * Tests the launcher splash screen against the stub server. The splash loads the site info and the
 * area list, keeps both in the cache and constants, then opens the main screen and finishes. Other
 * cases cover a refused permission, a cached site version that reuses the cached areas, a new
 * version that is stored only after its areas arrive, a launch into a running task, and how areas
 * are thinned and ordered. Several tests call the screen's callbacks directly so the inputs are
 * fixed.
 */
package com.selvolix.afu.passenger.ui;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.gson.Gson;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.SiteInfo;
import com.selvolix.afu.passenger.bean.response.AreaResponse;
import com.selvolix.afu.passenger.constants.CacheManager;
import com.selvolix.afu.passenger.constants.Constant;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void startReadsSiteInfoAndAreasThenOpensMain() throws Exception {
        Activity splash = AppRunner.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity main = AppRunner.next(15000);
        assertTrue(main instanceof MainActivity);
        // The phone number and the four cities are the values the stub server's site info and area
        // list hand out.
        assertEquals("4001234567", Constant.SERVICE_TEL);
        assertEquals("beijing", Constant.allCity.get(0).getCityCode());
        assertEquals(4, Constant.allCity.size());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionShowsErrorAndStays() throws Exception {
        Application app = AppRunner.app();
        Activity splash = AppRunner.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowActivity.PermissionsRequest ask = shadowOf(splash).getLastRequestedPermission();
        int[] answers = new int[ask.requestedPermissions.length];
        // Only READ_PHONE_STATE is denied. The other entries stay 0, which is PERMISSION_GRANTED,
        // so the error comes from that single refusal.
        answers[Arrays.asList(ask.requestedPermissions).indexOf("android.permission.READ_PHONE_STATE")] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, answers);
        assertEquals("阿福用车需要地图权限！",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString());
        // Nothing starting within 1.5 s shows that the splash does not move on after the refusal.
        assertNull(AppRunner.next(1500));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void sameSiteVersionTakesTheCachedAreas() throws Exception {
        // Storing the server's current version lets the splash see no change, so it takes the one
        // cached area instead of the server's list. That is why allCity ends with a single entry.
        CacheManager.getInstance().setVersionCode(AppRunner.api("Function/GetSiteInfo", "a", "SERVICE")
                .getAsJsonObject("Data").get("VersionCode").getAsInt());
        CacheManager.getInstance().setArea(new ArrayList<>(Arrays.asList(area("广州市", "广东省", "guangzhou", "440106"))));
        AppRunner.launch();
        assertTrue(AppRunner.next(15000) instanceof MainActivity);
        assertEquals(1, Constant.allCity.size());
        assertEquals("440106", Constant.allCity.get(0).getAreaCode());
    }

    @Test
    public void newSiteVersionIsKeptOnlyOnceItsAreasArrive() throws Exception {
        Application app = AppRunner.app();
        SplashActivity splash = (SplashActivity) AppRunner.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        SiteInfo site = new Gson().fromJson(AppRunner.api("Function/GetSiteInfo", "a", "SERVICE").getAsJsonObject("Data"), SiteInfo.class);
        // A version one above the server's forces the new-version path. Right after the call the
        // cached version is still the old one, and it becomes the new value only by the time the
        // main screen has opened after the areas load.
        site.setVersionCode(site.getVersionCode() + 1);
        int before = CacheManager.getInstance().getVersionCode();
        splash.getSiteInfoSuccess(site);
        assertEquals(before, CacheManager.getInstance().getVersionCode());
        assertTrue(AppRunner.next(15000) instanceof MainActivity);
        assertEquals(site.getVersionCode(), CacheManager.getInstance().getVersionCode());
    }

    @Test
    public void launchIntoARunningTaskClosesTheSplashAtOnce() {
        Application app = AppRunner.app();
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Set before setup so that onCreate already sees a launch into an existing task and
        // finishes straight away.
        shadowOf(c.get()).setIsTaskRoot(false);
        assertTrue(c.setup().get().isFinishing());
        c.destroy();
    }

    @Test
    public void areasKeepTheFirstOfEachCityRunSortedByCityCodeLetter() throws Exception {
        Application app = AppRunner.app();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        splash.getAllArea(Arrays.asList(area("上海市", "上海市", "shanghai", "310101"), area("上海市", "上海市", "shanghai", "310115"),
                area("深圳市", "广东省", "shenzhen", "440304"), area("北京市", "北京市", "beijing", "110101"),
                area("北京市", "北京市", "beijing", "110105"), area("上海市", "上海市", "shanghai", "310115")));
        StringBuilder codes = new StringBuilder();
        for (AreaResponse a : Constant.allCity) {
            codes.append(a.getAreaCode()).append(' ');
        }
        // Traced: the runs are shanghai (310101, 310115), shenzhen (440304), beijing (110101,
        // 110105) and shanghai (310115). Keeping the first of each run gives 310101, 440304,
        // 110101, 310115. Ordering by the city code's first letter, with ties left in input order,
        // moves beijing to the front. The second shanghai run survives because only neighbouring
        // repeats are dropped.
        assertEquals("110101 310101 440304 310115 ", codes.toString());
        assertEquals(Constant.allCity, CacheManager.getInstance().getArea());
        assertTrue(AppRunner.next(2000) instanceof MainActivity);
    }

    /**
     * Fills only the four fields these tests read; every other field keeps its default.
     */
    public static AreaResponse area(String city, String province, String cityCode, String areaCode) {
        AreaResponse a = new AreaResponse();
        a.setCity(city);
        a.setProvince(province);
        a.setCityCode(cityCode);
        a.setAreaCode(areaCode);
        return a;
    }
}
