/*
 * Presenters implement this to bind a view, then release it.
 */
package com.selvolix.afu.passenger.ui.base

/**
 *
 * @page 中介，P层实现接口
 */
interface IPresenter<in V:IView> {
    fun attachView(view:V)
    fun detachView()
}
