/*
 * Checks the two call rows in MainActivity's drawer: customer service and police. A tap shows a
 * confirm dialog; dialog() reads its title, message and both buttons in that order. Confirming
 * starts an ACTION_CALL intent, which call() searches for among the started intents. open() grants
 * or denies CALL_PHONE before starting the screen. Without the permission a tap requests it, and a
 * denial toasts and dials nothing.
 */
package com.selvolix.afu.passenger.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's phone calls (customer service, police) as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityCallTest {
    @Test
    public void callsCustomerServiceAtTheSiteInfoNumber() throws Exception {
        AppRunner.launch();
        // Starting through the launcher loads the site info, whose phone number the dialog offers.
        Activity main = AppRunner.next(15000);
        main.findViewById(R.id.llCallPhone).performClick();
        assertEquals("联系客服 是否拨打4001234567？ 取消 拨打", dialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        // The dialog is dismissed once the call is confirmed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Intent.ACTION_CALL + " tel:4001234567", call());
    }

    @Test
    public void callsThePolice() throws Exception {
        Activity main = open(true);
        main.findViewById(R.id.llPolice).performClick();
        assertEquals("报警 是否拨打110？ 取消 拨打", dialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRight).performClick();
        assertEquals(Intent.ACTION_CALL + " tel:110", call());
    }

    @Test
    public void refusedOrCancelledCallsDialNothing() throws Exception {
        Activity main = open(false);
        // Index i pairs each row with the toast its denial shows.
        int[] ids = {R.id.llCallPhone, R.id.llPolice};
        String[] toasts = {"联系客服需要拨打电话权限！", "报警需要拨打电话权限！"};
        for (int i = 0; i < 2; i++) {
            main.findViewById(ids[i]).performClick();
            ShadowActivity.PermissionsRequest r = shadowOf(main).getLastRequestedPermission();
            assertEquals(Manifest.permission.CALL_PHONE, r.requestedPermissions[0]);
            // The test answers the permission request with a denial itself.
            main.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            AppRunner.pump(100);
            // The toast uses its own layout, so the text is read from tvMessage.
            assertEquals(toasts[i], ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString());
        }
        // With the permission granted, the left button only closes the dialog, and no call intent
        // is started.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.llPolice).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tvDialogLeft).performClick();
        assertFalse(d.isShowing());
        assertNull(call());
    }

    private static Activity open(boolean callAllowed) throws Exception {
        if (callAllowed) {
            shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        } else {
            shadowOf(AppRunner.app()).denyPermissions(Manifest.permission.CALL_PHONE);
        }
        return AppRunner.open(new Intent(AppRunner.app(), MainActivity.class));
    }

    private static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.tvDialogTitle, R.id.tvDialogMessage, R.id.tvDialogLeft, R.id.tvDialogRight}) {
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) d.findViewById(id)).getText());
        }
        return sb.toString();
    }

    /** The dial intent the app started, if any, past other started screens. */
    private static String call() {
        // Consumes started intents until the first ACTION_CALL and returns null if there is none,
        // so other started screens are skipped.
        for (Intent i; (i = shadowOf(AppRunner.app()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(i.getAction())) {
                return i.getAction() + " " + i.getData();
            }
        }
        return null;
    }
}
