/*
 * Tests the address-book screen's contact picking with Robolectric. Each tap on the address-book
 * link must start the system picker for result, and each contact URI the test returns is read
 * through the fake PhoneContacts provider and added to the list. Tapping a row sends that contact
 * back to the caller and closes the screen. When the contacts permission is refused, the screen
 * shows a toast and never starts the picker.
 */
package com.selvolix.afu.passenger.ui.ticket;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ListView;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.AddressBook;
import com.selvolix.afu.passenger.ui.main.ContactActivityTest.PhoneContacts;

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
        // The picked URIs use the contacts authority. Registering the same fake provider under
        // com.android.contacts as well lets the activity's queries reach it under either
        // authority.
        Robolectric.setupContentProvider(PhoneContacts.class, "contacts");
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        // Granted before the screen opens, so each tap goes straight to the picker and never stops
        // at a permission request.
        shadowOf(AppRunner.app()).grantPermissions(PERMISSIONS);
        Activity a = AppRunner.open(new Intent(AppRunner.app(), AddressBookActivity.class));
        pick(a, "content://contacts/people/7");
        pick(a, "content://contacts/people/8");
        pick(a, "content://contacts/people/9");
        ListView lv = a.findViewById(R.id.lvAddressBooks);
        // Robolectric does not lay out list rows by itself, so without this call getChildAt
        // returns null.
        shadowOf(lv).populateItems();
        assertEquals("赵六 13922223333", text(lv.getChildAt(1), R.id.tvName) + " " + text(lv.getChildAt(1), R.id.tvPhone));
        // This contact has no phone number, so the row's phone is empty and the joined text ends
        // in a single space.
        assertEquals("孙七 ", text(lv.getChildAt(2), R.id.tvName) + " " + text(lv.getChildAt(2), R.id.tvPhone));
        // Tapping a row ends the screen. It sets RESULT_OK, puts the row's AddressBook under
        // ADDRESS_BOOK and finishes, as the following asserts check.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        AddressBook b = (AddressBook) shadowOf(a).getResultIntent().getSerializableExtra("ADDRESS_BOOK");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("郑十 13900030008", b.getName() + " " + b.getPhone());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedContactsPermissionOpensNoPicker() throws Exception {
        shadowOf(AppRunner.app()).denyPermissions(PERMISSIONS);
        Activity a = AppRunner.open(new Intent(AppRunner.app(), AddressBookActivity.class));
        a.findViewById(R.id.tvAddressBook).performClick();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // Robolectric records the request but never answers it, so the test feeds back one denial
        // for each of the two permissions in PERMISSIONS.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Lets the looper run so that the toast posted after the denial exists before it is read.
        AppRunner.pump(100);
        assertEquals("使用通讯录需要获取通讯录权限！", text(ShadowToast.getLatestToast().getView(), R.id.tvMessage));
        // Drains every start the app recorded; none of them may be the system picker.
        for (Intent i; (i = shadowOf(AppRunner.app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, i.getAction());
        }
    }

    /** Taps the address-book link and answers the system picker with the contact at uri. */
    private static void pick(Activity a, String uri) {
        a.findViewById(R.id.tvAddressBook).performClick();
        // Lets the permission check and the picker start run before the started intent is read.
        AppRunner.pump(100);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK + " 0", picker.intent.getAction() + " " + picker.requestCode);
        // Answers as the system picker would, with the contact URI as data. The activity then
        // reads that contact from the fake provider and adds it to its list.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }
}
