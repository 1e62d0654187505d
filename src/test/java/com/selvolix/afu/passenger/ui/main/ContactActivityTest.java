package com.selvolix.afu.passenger.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.bingoogolapple.titlebar.BGATitleBar;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.ui.main.BookingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    @Test
    public void riderTypedOrPickedFromContactsIsReturnedAndKept() throws Exception {
        MainActivity main = main();
        View tab = main.carOrderFragment.requireView();
        Activity c = open(tab.findViewById(R.id.llContact));
        View save = ((BGATitleBar) c.findViewById(R.id.titlebar)).getRightCtv();
        click(save);
        assertEquals("请输入乘车人姓名！", toast());
        ((EditText) c.findViewById(R.id.etName)).setText("吴九");
        click(save);
        assertEquals("请输入乘车人手机号！", toast());

        Robolectric.buildContentProvider(PhoneContacts.class).create("contacts");
        Robolectric.buildContentProvider(PhoneContacts.class).create("com.android.contacts");
        click(c.findViewById(R.id.tvAddressBook));
        Intent picker = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK + " content://contacts/people", picker.getAction() + " " + picker.getData());
        shadowOf(c).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://contacts/people/7")));
        assertEquals("郑十 13900030008", text(c.findViewById(R.id.etName)) + " " + text(c.findViewById(R.id.etPhone)));
        click(save);
        assertTrue(c.isFinishing());
        back(main, c);
        assertEquals("郑十(13900030008)", text(tab.findViewById(R.id.tvContact)));
        c = open(tab.findViewById(R.id.llContact));
        assertEquals("郑十 13900030008", text(c.findViewById(R.id.etName)) + " " + text(c.findViewById(R.id.etPhone)));
    }

    @Test
    public void contactsPickerRefusedWithoutThePermission() throws Exception {
        MainActivity main = main();
        shadowOf(AppRunner.app()).denyPermissions(Manifest.permission.READ_CONTACTS);
        Activity c = open(main.carOrderFragment.requireView().findViewById(R.id.llContact));
        click(c.findViewById(R.id.tvAddressBook));
        ShadowActivity.PermissionsRequest asked = shadowOf(c).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        c.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppRunner.pump(200);
        assertEquals("使用通讯录需要获取通讯录权限！", toast());
        for (Intent i; (i = shadowOf(AppRunner.app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, i.getAction());
        }
    }

    /** The phone's contacts: person 7 is 郑十 with one number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getAuthority().equals("contacts")) {
                MatrixCursor people = new MatrixCursor(new String[]{"_id", "display_name"});
                people.addRow(new Object[]{uri.getLastPathSegment(), "郑十"});
                return people;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
            if ("contact_id=?".equals(selection) && "7".equals(args[0])) {
                phones.addRow(new Object[]{"13900030008"});
            }
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
