package com.selvolix.afu.passenger.ui.ticket;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.AddressBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.selvolix.afu.passenger.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};

    @Test
    public void picksContactsAndReturnsTheTappedOne() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, "contacts");
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(AppRunner.app()).grantPermissions(PERMISSIONS);
        Activity a = AppRunner.open(new Intent(AppRunner.app(), AddressBookActivity.class));
        pick(a, "content://contacts/people/7");
        pick(a, "content://contacts/people/8");
        ListView lv = a.findViewById(R.id.lvAddressBooks);
        shadowOf(lv).populateItems();
        assertEquals("赵六 13922223333", text(lv.getChildAt(1), R.id.tvName) + " " + text(lv.getChildAt(1), R.id.tvPhone));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        AddressBook b = (AddressBook) shadowOf(a).getResultIntent().getSerializableExtra("ADDRESS_BOOK");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("王五 13911112222", b.getName() + " " + b.getPhone());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedContactsPermissionOpensNoPicker() throws Exception {
        shadowOf(AppRunner.app()).denyPermissions(PERMISSIONS);
        Activity a = AppRunner.open(new Intent(AppRunner.app(), AddressBookActivity.class));
        a.findViewById(R.id.tvAddressBook).performClick();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppRunner.pump(100);
        assertEquals("使用通讯录需要获取通讯录权限！", text(ShadowToast.getLatestToast().getView(), R.id.tvMessage));
        for (Intent i; (i = shadowOf(AppRunner.app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, i.getAction());
        }
    }

    /** Taps the address-book link and answers the system picker with the contact at uri. */
    private static void pick(Activity a, String uri) {
        a.findViewById(R.id.tvAddressBook).performClick();
        AppRunner.pump(100);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK + " 0", picker.intent.getAction() + " " + picker.requestCode);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    /** The phone's contacts, as the system contacts provider answers: people 7 and 8, each with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String id = args == null ? uri.getLastPathSegment() : args[0];
            MatrixCursor c = new MatrixCursor(args == null ? new String[]{"_id", "display_name"} : new String[]{"contact_id", "data1"});
            c.addRow(new Object[]{id, args == null ? (id.equals("7") ? "王五" : "赵六") : (id.equals("7") ? "13911112222" : "13922223333")});
            return c;
        }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
