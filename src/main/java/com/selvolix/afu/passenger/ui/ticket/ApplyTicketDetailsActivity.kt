/*
 * Collects invoice details for an order and submits them through the injected presenter. A
 * prefilled CreateInvoice arrives in the "create" intent extra, and its total amount is shown on
 * screen. The user picks company ("C") or personal ("P") use, and the tax number row is shown only
 * for company use. A recipient chosen in ContactActivity comes back through onActivityResult and
 * is stored in both createInvoice and contact. The title bar's right button checks the fields in a
 * fixed order, stops at the first failure with an error toast, and then calls CreateOrderInvoice;
 * success comes back through CreateOrderInvoiceSuccess.
 */
package com.selvolix.afu.passenger.ui.ticket

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.hwangjr.rxbus.RxBus
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.AddressBook
import com.selvolix.afu.passenger.bean.CreateInvoice
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.ui.main.ContactActivity
import com.selvolix.afu.passenger.ui.ticket.contract.CreateTicketContract
import com.selvolix.afu.passenger.ui.ticket.presenter.CreateTicketPresenter
import com.selvolix.afu.passenger.utils.CommonToast

import kotlinx.android.synthetic.main.activity_apply_ticket_details.*

import java.util.regex.Pattern

import javax.inject.Inject

/*
* 开票
* */
class ApplyTicketDetailsActivity : BaseActivity() ,CreateTicketContract.View{
    /**
     * The presenter calls this on success. Posting "refreshTicket" lets RxBus subscribers reload
     * their ticket data before this screen finishes.
     */
    override fun CreateOrderInvoiceSuccess() {
        dismissLoading()
        CommonToast.showSuccess(this,"开票成功")
        RxBus.get().post("refreshTicket","")
        finish()
    }

    /**
     * It is filled by the injection in onCreate, so it is not usable before that call.
     */
    @Inject
    lateinit var mCreatePresenter: CreateTicketPresenter
    /**
     * onCreate replaces this default with the intent extra. The listeners read the field when
     * clicked, so they always see the replaced instance.
     */
    var createInvoice:CreateInvoice = CreateInvoice()//开票参数
    /**
     * It holds the last picked recipient, so the contact picker can reopen with that choice.
     */
    var contact : AddressBook = AddressBook()

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the presenter from calling back into a destroyed activity.
        mCreatePresenter.detachView()
    }

    override fun getLayout(): Int {
        return R.layout.activity_apply_ticket_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachView, because mCreatePresenter is lateinit and would
        // throw if read first.
        activityComponent().inject(this)//注入
        mCreatePresenter.attachView(this)

        titlebar.rightCtv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if (TextUtils.isEmpty(etTicketCompanyName.text.toString())){
                    CommonToast.showError(this@ApplyTicketDetailsActivity,"请输入发票抬头")
                    return
                }else{
                    createInvoice.inTital = etTicketCompanyName.text.toString()
                }
                //校验是否选择个人或单位如果是单位则税号为必填
                if (createInvoice.useType == "C"){
                    if (TextUtils.isEmpty(etTicketNum.text.toString())) {
                        CommonToast.showError(this@ApplyTicketDetailsActivity, "请输入税号")
                        return
                    }
                    createInvoice.taxpayerID = etTicketNum.text.toString()
                }

                //校验发票内容
                if (TextUtils.isEmpty(etTicketContent.text.toString())) {
                    CommonToast.showError(this@ApplyTicketDetailsActivity, "请输入发票内容")
                    return
                }else{
                    createInvoice.content = etTicketContent.text.toString()
                }
                //校验收件人
                if (TextUtils.isEmpty(createInvoice.invoiceName.toString())) {
                    CommonToast.showError(this@ApplyTicketDetailsActivity, "请选择收件人")
                    return
                }
                //校验邮箱
                if (!TextUtils.isEmpty(etTicketMail.text.toString())) {
                    if (isEmail(etTicketMail.text.toString())){
                        createInvoice.email = etTicketMail.text.toString()
                    }else{
                        CommonToast.showError(this@ApplyTicketDetailsActivity, "请输入正确的邮箱")
                        return
                    }
                }
                //地址
                if (!TextUtils.isEmpty(etTicketAddress.text.toString())) {
                    createInvoice.address = etTicketAddress.text.toString()
                }
                //备注
                if (!TextUtils.isEmpty(etTicketRemark.text.toString())) {
                    createInvoice.remark = etTicketRemark.text.toString()
                }

                //调用接口
                showLoading()
                mCreatePresenter.CreateOrderInvoice(this@ApplyTicketDetailsActivity,createInvoice)
            }
        })
        // The cast with as throws if the extra is missing or is not a CreateInvoice.
        createInvoice = intent.getSerializableExtra("create") as CreateInvoice
        // Two-decimal formatting shows an amountTotal of 12.5 as "¥12.50".
        tvTicketPrice.text = "¥"+ String.format("%.2f",createInvoice.amountTotal.toDouble())
        llTicketUse1.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                tvTicketUse1.setTextColor(Color.parseColor("#d62f2f"))
                tvTicketUse2.setTextColor(Color.parseColor("#999999"))

                ivTicketUse1.setImageResource(R.mipmap.ic_tickets_check)
                ivTicketUse2.setImageResource(R.mipmap.ic_tickets_uncheck)
                // Showing this row matters because the tax number becomes required for company
                // use.
                llTicketNum.visibility = View.VISIBLE
                createInvoice.useType = "C"//单位
            }

        })
        llTicketUse2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                tvTicketUse2.setTextColor(Color.parseColor("#d62f2f"))
                tvTicketUse1.setTextColor(Color.parseColor("#999999"))

                ivTicketUse2.setImageResource(R.mipmap.ic_tickets_check)
                ivTicketUse1.setImageResource(R.mipmap.ic_tickets_uncheck)
                llTicketNum.visibility = View.GONE
                createInvoice.useType = "P"//个人
            }

        })
        llTicketOwner.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(this@ApplyTicketDetailsActivity, ContactActivity::class.java)
                // The previous contact is passed only once a name has been picked, so the first
                // visit opens the picker empty.
                if (!TextUtils.isEmpty(contact.name)){
                    intent.putExtra("contact",contact)
                }
                startActivityForResult(intent, 0)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches the startActivityForResult call above. A null data intent leaves
        // everything unchanged.
        if (requestCode == 0 && data != null) {
            val book: AddressBook = data.getSerializableExtra("ADDRESS_BOOK") as AddressBook
            // The label is shown as name(phone), for example "Li(138...)".
            tvTicketOwner.text = book.name+"("+book.phone+")"
            createInvoice.invoiceName = book.name
            createInvoice.invoicePhone = book.phone
            contact.name = book.name
            contact.phone = book.phone

        }
    }

    fun isEmail(email: String): Boolean {
        val pattern = Pattern.compile("""^([a-zA-Z0-9_\-\.]+)@((\[[0-9]{1,3}\.[0-9]{1,3}\.[0-9]{1,3}\.)|(([a-zA-Z0-9\-]+\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\]?)$""")
        return pattern.matcher(email).matches()
    }
}
