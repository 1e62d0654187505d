/*
 * Lets the user pick contacts from the phone's address book into a list and return one of them to
 * the calling screen. Tapping tvAddressBook asks for contacts and phone-state permissions and then
 * opens the system contact picker. Each picked contact is read into an AddressBook and appended to
 * the list that the adapter shows. Tapping a row returns that entry as the ADDRESS_BOOK extra with
 * RESULT_OK and closes the screen.
 */
package com.selvolix.afu.passenger.ui.ticket

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract

import com.tbruyelle.rxpermissions2.RxPermissions
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.adapter.AddressBookAdapter
import com.selvolix.afu.passenger.bean.AddressBook
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.utils.CommonToast

import kotlinx.android.synthetic.main.activity_address_book.*

class AddressBookActivity : BaseActivity() {
    override fun getLayout(): Int = R.layout.activity_address_book

    // mAdapter is built on this same list, so appending here and calling notifyDataSetChanged
    // refreshes the view. Picking the same contact twice adds it twice.
    var list = ArrayList<AddressBook>()

    lateinit var mAdapter: AddressBookAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvAddressBook.setOnClickListener {
            RxPermissions(this)
                    .request(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
                    .subscribe { isSure ->
                        if (isSure) {
                            val uri = Uri.parse("content://contacts/people")
                            val intent = Intent(Intent.ACTION_PICK, uri)
                            // onActivityResult checks for request code 0 to recognise the picker's
                            // reply.
                            startActivityForResult(intent, 0)
                        } else {
                            CommonToast.showError(this, "使用通讯录需要获取通讯录权限！")
                        }
                    }
        }
        mAdapter = AddressBookAdapter(list, this, R.layout.item_address_book)
        lvAddressBooks.setAdapter(mAdapter)
        lvAddressBooks.setOnItemClickListener { _, _, i, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("ADDRESS_BOOK", list[i]))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && data != null) {
            val contact = getPhoneContacts(data.data)
            if (contact != null) {
                list.add(contact)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    //得到手机联系人
    private fun getPhoneContacts(uri: Uri?): AddressBook? {
        val addressBook = AddressBook("", "")
        val resolver = contentResolver
        // Returns null if the picked URI cannot be queried. The first row supplies the display
        // name and the contact ID used below.
        val cursor = resolver.query(uri, null, null, null, null) ?: return null
        cursor.moveToFirst()
        addressBook.name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
        val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
        // The picked person's ID is a raw contact id: finds the phone rows whose RAW_CONTACT_ID
        // matches and keeps the first number. If there is none, phone stays empty.
        val phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", arrayOf(contactId), null)
        if (phone != null && phone.moveToFirst()) {
            addressBook.phone = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
        }
        phone?.close()
        cursor.close()
        return addressBook
    }
}
