/*
 * Screens implement this so presenters can dismiss them or prompt re-login.
 */
package com.selvolix.afu.passenger.ui.base

/**
 *
 * @page 界面接口
 */
interface IView {
    fun dismiss()
    /*重新登录*/
    fun reLogin()
}
