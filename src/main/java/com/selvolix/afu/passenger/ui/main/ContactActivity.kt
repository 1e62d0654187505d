/*
 * Edits the name and phone of the passenger riding and returns them to the caller. The fields are
 * first filled from the "contact" extra, or from the contact kept in CacheManager when that extra
 * is missing or has an empty name. The address-book link asks for contact and phone-state
 * permissions, then opens the system picker with request code 0. onActivityResult reads the picked
 * entry through getPhoneContacts and fills both fields. The title bar's right action checks both
 * fields, stores the contact in CacheManager and returns it under "ADDRESS_BOOK" with RESULT_OK.
 */
package com.selvolix.afu.passenger.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.bingoogolapple.titlebar.BGATitleBar
import com.tbruyelle.rxpermissions2.RxPermissions
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.AddressBook
import com.selvolix.afu.passenger.constants.CacheManager
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.utils.CommonToast
import io.reactivex.functions.Consumer

class ContactActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_contact
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            // The nullable cast makes a missing extra come out as null instead of throwing.
            val contact = intent.getSerializableExtra("contact") as AddressBook?
            if (contact != null) {
                findViewById<EditText>(R.id.etName).setText(contact.name)
                findViewById<EditText>(R.id.etPhone).setText(contact.phone)
            }

            // The cache is used only if its contact has a name; for example, an extra with an
            // empty name but a phone shows that phone, and it is replaced when the cached contact
            // has a name.
            if (contact == null || TextUtils.isEmpty(contact.name)) {
                val contact = CacheManager.getInstance().contact
                if (contact != null && !TextUtils.isEmpty(contact.name)) {
                    findViewById<EditText>(R.id.etName).setText(contact.name)
                    findViewById<EditText>(R.id.etPhone).setText(contact.phone)
                }
            }
        }

        findViewById<TextView>(R.id.tvAddressBook).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                RxPermissions(this@ContactActivity)
                        .request(Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_PHONE_STATE).subscribe(object : Consumer<Boolean> {
                            // RxPermissions emits true only when every requested permission is
                            // granted.
                            override fun accept(isSure: Boolean) {
                                if (isSure) {
                                    val uri = Uri.parse("content://contacts/people")
                                    val intent = Intent(Intent.ACTION_PICK, uri)
                                    // Request code 0 is the one onActivityResult checks for.
                                    startActivityForResult(intent, 0);
                                } else {
                                    CommonToast.showError(this@ContactActivity, "使用通讯录需要获取通讯录权限！")
                                }
                            }
                        })
            }
        })

        val titlebar = findViewById<BGATitleBar>(R.id.titlebar)
        titlebar.rightCtv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Name is checked before phone; the first empty field shows its toast and stops
                // the save.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.etName).text.toString())) {
                    CommonToast.showError(this@ContactActivity, "请输入乘车人姓名！")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.etPhone).text.toString())) {
                    CommonToast.showError(this@ContactActivity, "请输入乘车人手机号！")
                    return
                }
                // Stored so a later opening without an extra is prefilled with this contact.
                CacheManager.getInstance().contact = AddressBook(findViewById<EditText>(R.id.etName).text.toString(),
                        findViewById<EditText>(R.id.etPhone).text.toString())
                var data = Intent()
                setResult(Activity.RESULT_OK, data.putExtra("ADDRESS_BOOK", AddressBook(findViewById<EditText>(R.id.etName).text.toString(),
                        findViewById<EditText>(R.id.etPhone).text.toString())))
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; only the request code and the presence of returned data
        // decide whether the pick is read.
        if (requestCode == 0 && data != null) {
            // 获得通信录信息，Android系统把通讯录信息存储到了一个contentProvider里面，要获取数据必须使用contentProvider
            val uri = data.data
            val contact = getPhoneContacts(uri)
            if (contact != null) {
                findViewById<EditText>(R.id.etName).setText(contact.name)
                findViewById<EditText>(R.id.etPhone).setText(contact.phone)
            }
        }
    }

    /**
     * Queries twice: the picked person's uri for its display name and _ID, a raw contact id, then
     * the phone table filtered by that RAW_CONTACT_ID for the first number. It returns null only
     * when the first query gives no cursor, and phone stays empty when no phone row matches.
     */
    private fun getPhoneContacts(uri: Uri?): AddressBook? {
        val contact = AddressBook("", "")
        // 利用contentResolver获得ContentProvider，得到一个cursor
        val cursor = contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            // 获取联系人姓名
            contact.name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            // 获取联系人这个用户的id
            val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID))
            // 利用这个联系人的ID去查找电话
            val phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", arrayOf(contactId), null)
            if (phones != null && phones.moveToFirst()) {
                // "data1" is the column that the phone table's NUMBER constant names.
                contact.phone = phones.getString(phones.getColumnIndex("data1"))
            }
            // Both cursors are closed before the contact is returned.
            phones?.close()
            cursor.close()
            return contact
        } else {
            return null
        }

    }
}
