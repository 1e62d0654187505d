package com.selvolix.afu.passenger.ui;

import android.app.Activity;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.constants.Constant;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void startReadsSiteInfoAndAreasThenOpensMain() throws Exception {
        Activity splash = AppRunner.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity main = AppRunner.next(15000);
        assertTrue(main instanceof MainActivity);
        assertEquals("4001234567", Constant.SERVICE_TEL);
        assertEquals("beijing", Constant.allCity.get(0).getCityCode());
        assertEquals(4, Constant.allCity.size());
        assertTrue(splash.isFinishing());
    }
}
