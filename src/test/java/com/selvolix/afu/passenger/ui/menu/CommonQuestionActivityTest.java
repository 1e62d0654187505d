/*
 * Opens the common-question list from MainActivity's llQuestion row and compares it with
 * Question/GetQuestion fetched from the server. It checks the row count and the first row's
 * question. It then checks that tapping the second row opens QuestionDetailActivity, showing that
 * question as the title and its answer as the content. A second test checks that an answer
 * arriving after the screen closes is dropped.
 */
package com.selvolix.afu.passenger.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonQuestionActivityTest {
    @Test
    public void listsTheQuestionsAndOpensOne() throws Exception {
        AppRunner.logout();
        JsonArray qs = AppRunner.api("Question/GetQuestion").getAsJsonObject("Data").getAsJsonArray("DataResult");
        AppRunner.open(new Intent(AppRunner.app(), MainActivity.class)).findViewById(R.id.llQuestion).performClick();
        ListView lv = AppRunner.next(3000).findViewById(R.id.lvQuestion);
        // Waits up to about 5 s (50 × 100 ms) for the adapter. populateItems then builds the rows
        // so getChildAt has children to return.
        for (int i = 0; i < 50 && lv.getAdapter() == null; i++) {
            AppRunner.pump(100);
        }
        shadowOf(lv).populateItems();
        assertEquals(qs.size(), lv.getCount());
        assertEquals(qs.get(0).getAsJsonObject().get("Question").getAsString(), ((TextView) lv.getChildAt(0).findViewById(R.id.tvQuestion)).getText().toString());
        // Row 1 is tapped rather than row 0, so the detail screen must follow the tapped position;
        // the server must return at least two questions.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        Activity detail = AppRunner.next(3000);
        assertEquals("QuestionDetailActivity", detail.getClass().getSimpleName());
        // Title and content are joined with a space so that one assert compares both.
        assertEquals(qs.get(1).getAsJsonObject().get("Question").getAsString() + " " + qs.get(1).getAsJsonObject().get("Answer").getAsString(),
                ((TextView) detail.findViewById(R.id.tvTitle)).getText() + " " + ((TextView) detail.findViewById(R.id.tvContent)).getText());
    }

    /** Leaving before the server answers: the late answer is dropped, where it crashed the app. */
    @Test
    public void leavingBeforeTheAnswerDropsIt() throws Exception {
        assertEquals(Collections.emptyList(), AppRunner.leaveBeforeTheAnswer(CommonQuestionActivity.class));
    }
}
