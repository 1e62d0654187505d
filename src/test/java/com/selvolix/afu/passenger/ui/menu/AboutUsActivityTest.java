/*
 * Checks that MainActivity's llAboutUs row opens AboutUsActivity showing the same text the server
 * returns for Headquarters/GetHeadquarters, reached after logging out. A second test checks that
 * an answer arriving after the screen is left gets dropped.
 */
package com.selvolix.afu.passenger.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @Test
    public void showsTheHeadquartersInfo() throws Exception {
        AppRunner.logout();
        // The expected text is read straight from the server before the screen asks for it.
        String about = AppRunner.api("Headquarters/GetHeadquarters").getAsJsonObject("Data").get("AboutUs").getAsString();
        AppRunner.open(new Intent(AppRunner.app(), MainActivity.class)).findViewById(R.id.llAboutUs).performClick();
        Activity a = AppRunner.next(3000);
        TextView info = a.findViewById(R.id.tvInfo);
        // Polls up to 50 times, 100 ms apart (about 5 s), until the text arrives. The assert below
        // fails if it never does.
        for (int i = 0; i < 50 && info.length() == 0; i++) {
            AppRunner.pump(100);
        }
        assertEquals(AboutUsActivity.class, a.getClass());
        assertEquals(about, info.getText().toString());
    }

    /** Leaving before the server answers: the late answer is dropped, where it crashed the app. */
    @Test
    public void leavingBeforeTheAnswerDropsIt() throws Exception {
        // The test passes only if leaveBeforeTheAnswer reports nothing, as an empty list.
        assertEquals(Collections.emptyList(), AppRunner.leaveBeforeTheAnswer(AboutUsActivity.class));
    }
}
