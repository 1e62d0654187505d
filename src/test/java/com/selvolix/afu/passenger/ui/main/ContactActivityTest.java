/*
 * Tests ContactActivity, reached from the car-order fragment's rider row. It covers the save
 * checks, filling the rider from the phone's contacts, handing the rider back to MainActivity, and
 * a refused contacts permission. PhoneContacts answers the contact queries the screen makes. It is
 * registered under both authorities and tells them apart by the URI's authority.
 */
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
        // With both fields empty the name is checked first; only once a name is set does saving
        // ask for the phone.
        click(save);
        assertEquals("请输入乘车人姓名！", toast());
        ((EditText) c.findViewById(R.id.etName)).setText("吴九");
        click(save);
        assertEquals("请输入乘车人手机号！", toast());

        // The same provider class serves the person lookup under "contacts" and the phone lookup
        // under "com.android.contacts".
        Robolectric.buildContentProvider(PhoneContacts.class).create("contacts");
        Robolectric.buildContentProvider(PhoneContacts.class).create("com.android.contacts");
        click(c.findViewById(R.id.tvAddressBook));
        Intent picker = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK + " content://contacts/people", picker.getAction() + " " + picker.getData());
        // The picker's answer names person 7.
        shadowOf(c).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://contacts/people/7")));
        assertEquals("郑十 13900030008", text(c.findViewById(R.id.etName)) + " " + text(c.findViewById(R.id.etPhone)));
        click(save);
        // A valid save finishes the screen. back() hands its result to MainActivity, which shows
        // the rider as "name(phone)".
        assertTrue(c.isFinishing());
        back(main, c);
        assertEquals("郑十(13900030008)", text(tab.findViewById(R.id.tvContact)));
        // Reopening the screen refills both fields, so the saved rider is kept between openings.
        c = open(tab.findViewById(R.id.llContact));
        assertEquals("郑十 13900030008", text(c.findViewById(R.id.etName)) + " " + text(c.findViewById(R.id.etPhone)));
    }

    @Test
    public void contactsPickerRefusedWithoutThePermission() throws Exception {
        MainActivity main = main();
        // With READ_CONTACTS denied, the address-book tap asks for the permission instead of
        // starting the picker.
        shadowOf(AppRunner.app()).denyPermissions(Manifest.permission.READ_CONTACTS);
        Activity c = open(main.carOrderFragment.requireView().findViewById(R.id.llContact));
        click(c.findViewById(R.id.tvAddressBook));
        ShadowActivity.PermissionsRequest asked = shadowOf(c).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // The test delivers the denial itself, as if the user had refused.
        c.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppRunner.pump(200);
        assertEquals("使用通讯录需要获取通讯录权限！", toast());
        // Drains every started intent; none may be a contact pick.
        for (Intent i; (i = shadowOf(AppRunner.app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, i.getAction());
        }
    }

    /**
     * The phone's contacts as the system provider keeps them: people 7, 8 and 9 are raw contacts of
     * the contacts 8, 7 and 9, and 9 has no number.
     */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Each row is person id, the other id, name and number. The ids of rows 7 and 8 are
         * crossed, so looking up person 7's phone by raw_contact_id gives 13900030008. Looking it
         * up by the other id gives 赵六's 13922223333 instead.
         */
        private static final String[][] PEOPLE = {{"7", "8", "郑十", "13900030008"}, {"8", "7", "赵六", "13922223333"}, {"9", "9", "孙七", null}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The "contacts" authority answers a person by the id in the URI's last segment; any
            // other authority answers phone rows.
            boolean people = uri.getAuthority().equals("contacts");
            MatrixCursor c = new MatrixCursor(people ? new String[]{"_id", "display_name"} : new String[]{"data1"});
            // "raw_contact_id=?" matches args[0] against the first column; any other selection
            // matches it against the second.
            int by = "raw_contact_id=?".equals(selection) ? 0 : 1;
            for (String[] p : PEOPLE) {
                if (people && p[0].equals(uri.getLastPathSegment())) {
                    c.addRow(new Object[]{p[0], p[2]});
                } else if (!people && p[by].equals(args[0]) && p[3] != null) {
                    c.addRow(new Object[]{p[3]});
                }
            }
            return c;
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
