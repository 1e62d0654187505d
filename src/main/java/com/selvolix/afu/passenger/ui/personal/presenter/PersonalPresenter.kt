/*
 * Runs the personal screen's network calls. Each method gets a request from AfuServiceFactory's
 * starter service, composes it with handleResult and calls the matching view callback on success.
 * The view must still be attached when a response arrives. Failures in edit and getMemberInfo show
 * only the error's message through CommonToast. The photo and logout calls pass the whole error to
 * showError.
 */
package com.selvolix.afu.passenger.ui.personal.presenter

import android.content.Context

import com.selvolix.afu.passenger.bean.response.MemberInfoResponse
import com.selvolix.afu.passenger.http.AfuServiceFactory
import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.ui.personal.contract.PersonalContract
import com.selvolix.afu.passenger.utils.CommonToast

import javax.inject.Inject

@ConfigPersistent
class PersonalPresenter @Inject constructor() : PersonalContract.Presenter() {

    override fun PhotoSend(context: Context, PhotoName: String) {
        // The string that Member_PhotoSend emits is passed to the view as the photo URL.
        addSubscription(AfuServiceFactory.makeStarterService().Member_PhotoSend(PhotoName).compose(handleResult()).subscribe({
            view!!.PhotoSendSuccess(it)
        }, {
            showError(context, it)
        }))
    }

    override fun edit(context: Context, memberInfoResponse: MemberInfoResponse) {
        // Each null profile field is replaced in place with an empty string, so Member_Edit never
        // receives null. The caller's object keeps these changes.
        if (memberInfoResponse.nickName == null)
            memberInfoResponse.nickName = ""
        if (memberInfoResponse.name == null)
            memberInfoResponse.name = ""
        if (memberInfoResponse.commphone == null)
            memberInfoResponse.commphone = ""
        if (memberInfoResponse.areaID == null)
            memberInfoResponse.areaID = ""
        if (memberInfoResponse.email == null)
            memberInfoResponse.email = ""
        if (memberInfoResponse.gender == null)
            memberInfoResponse.gender = ""
        if (memberInfoResponse.fCityName == null)
            memberInfoResponse.fCityName = ""
        // Arguments go in the order nickName, name, gender, commphone, areaID, email, fCityName.
        // Gender is third here, which differs from the order of the null checks above.
        addSubscription(AfuServiceFactory.makeStarterService().Member_Edit(memberInfoResponse.nickName,
                memberInfoResponse.name,
                memberInfoResponse.gender,
                memberInfoResponse.commphone,
                memberInfoResponse.areaID,
                memberInfoResponse.email,
                memberInfoResponse.fCityName)
                .compose(handleResult())
                .subscribe({
                    view!!.editSuccess()
                }, {
                    CommonToast.showError(context, it.message)
                }))
    }

    override fun getMemberInfo(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Member_MemberInfo("")
                .compose(handleResult())
                .subscribe({
                    view!!.getMemberInfoSuccess(it)
                }, {
                    CommonToast.showError(context, it.message)
                }))
    }

    override fun logout(context: Context) {
        addSubscription(AfuServiceFactory.makeStarterService().Member_Logout("")
                .compose(handleResult())
                .subscribe({
                    view!!.logoutSuccess()
                }, {
                    showError(context, it)
                }))
    }

}
