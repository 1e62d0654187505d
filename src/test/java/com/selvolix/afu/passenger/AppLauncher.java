/*
 * Runs the Robolectric test Start from main and exits with 0 on success or 1 otherwise. Start
 * prints each screen's texts, then opens the next started activity. It stops when none starts
 * within launcher.wait milliseconds, which defaults to 15000.
 */
package com.selvolix.afu.passenger;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric as its host would, and prints each screen it reaches. */
public final class AppLauncher {
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Start.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws Exception {
            Activity screen = AppRunner.launch();
            while (screen != null) {
                System.out.println(AppRunner.screen(screen));
                screen = AppRunner.next(Long.getLong("launcher.wait", 15000));
            }
        }
    }
}
