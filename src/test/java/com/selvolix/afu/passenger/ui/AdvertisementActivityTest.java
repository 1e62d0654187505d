/*
 * Checks the ad screen's countdown by moving the main looper's clock forward by hand instead of
 * waiting in real time. The label reads 3s, then 2s, then 1s, and the main screen opens only once
 * the third second has passed. Tapping the label opens it at once. In both cases the ad screen
 * finishes.
 */
package com.selvolix.afu.passenger.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {
    @Test
    public void countdownOpensMain() throws Exception {
        Activity a = AppRunner.open(new Intent(AppRunner.app(), AdvertisementActivity.class));
        TextView next = a.findViewById(R.id.tvNext);
        assertEquals("3s后跳过", next.getText().toString());
        idle(1000);
        assertEquals("2s后跳过", next.getText().toString());
        idle(1000);
        assertEquals("1s后跳过", next.getText().toString());
        // With one second left nothing has started yet, so the jump to the main screen comes on
        // the last tick and not before it.
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void skipOpensMainAtOnce() throws Exception {
        Activity a = AppRunner.open(new Intent(AppRunner.app(), AdvertisementActivity.class));
        a.findViewById(R.id.tvNext).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * idleFor advances the looper's clock and runs the messages that fall due, without sleeping.
     * AppRunner.pump, by contrast, waits in real time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
