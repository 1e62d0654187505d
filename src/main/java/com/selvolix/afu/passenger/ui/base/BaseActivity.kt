/*
 * Base for passenger screens. onCreate inflates the subclass layout, registers the activity with
 * AppManager and RxBus, and builds its Dagger ActivityComponent from a ConfigPersistentComponent.
 * That component is kept in a static map keyed by an activity id. The id is written to the
 * saved-instance bundle, so a recreated activity finds the same ConfigPersistentComponent. As an
 * IView it also offers a lazily built loading HUD, hidden through dismiss, and a reLogin that
 * opens LoginActivity.
 */
package com.selvolix.afu.passenger.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.util.LongSparseArray
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager.LayoutParams
import android.view.inputmethod.InputMethodManager

import cn.bingoogolapple.titlebar.BGATitleBar

import com.hwangjr.rxbus.RxBus
import com.kaopiz.kprogresshud.KProgressHUD
import com.selvolix.afu.passenger.MVPApplication
import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.injection.component.ActivityComponent
import com.selvolix.afu.passenger.injection.component.ConfigPersistentComponent
import com.selvolix.afu.passenger.injection.component.DaggerConfigPersistentComponent
import com.selvolix.afu.passenger.injection.module.ActivityModule
import com.selvolix.afu.passenger.ui.login.LoginActivity
import com.selvolix.afu.passenger.utils.AppManager

import java.util.concurrent.atomic.AtomicLong

abstract class BaseActivity: AppCompatActivity(),IView {

    abstract fun getLayout(): Int

    private var inputMethodManager: InputMethodManager? = null
    private var loadingDialog: KProgressHUD? = null
    /**
     * Key into sComponentsArray; it survives recreation through onSaveInstanceState.
     */
    private var mActivityId: Long = 0
    private var titleBar: BGATitleBar? = null
    private var mActivityComponent: ActivityComponent? = null

    companion object {
        private val KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID"
        private val NEXT_ID = AtomicLong(0)
        /**
         * Shared by every BaseActivity instance. NEXT_ID hands out 0, 1, 2 and so on, and
         * sComponentsArray holds the component for each live id, so onDestroy must remove the
         * entry or it stays for the process lifetime.
         */
        private val sComponentsArray = LongSparseArray<ConfigPersistentComponent>()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        AppManager.addActivity(this)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Create the AcitivityComponent and reuses cached ConfigPersistentComponent if this is
        // being called after a configuration change.
        mActivityId = if (savedInstanceState != null)
            // Example: a screen first created gets id 3 from NEXT_ID. After rotation the bundle
            // returns 3, the lookup below hits, and the cached component is reused instead of a
            // new one being built.
            savedInstanceState.getLong(KEY_ACTIVITY_ID)
        else
            NEXT_ID.andIncrement
        val configPersistentComponent =  if (sComponentsArray.get(mActivityId) == null) {
            DaggerConfigPersistentComponent.builder().applicationComponent(MVPApplication[this].component)?.build()!!
            .also {
                sComponentsArray.put(mActivityId, it)
            }
        } else {
            sComponentsArray.get(mActivityId)
        }
        mActivityComponent = configPersistentComponent.activityComponent(ActivityModule(this))
        // Injection runs inside super.onCreate after setContentView, so injected members are
        // already set when a subclass continues its own onCreate.
        mActivityComponent!!.inject(this)

        try {
            // If the layout has no view with id titlebar, findViewById returns null and the !!
            // throws; the empty catch lets such layouts work without the back handler.
            findViewById<BGATitleBar>(R.id.titlebar)!!.leftCtv.setOnClickListener{finish()}
        } catch (e: Exception) {
        }

        // Registration comes last, after injection; onDestroy unregisters first.
        RxBus.get().register(this)
    }
    /**
     * The HUD is built on the first call and reused after that; setCancellable(true) lets the user
     * close it with back.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("请等待")
                    .setDetailsLabel("数据加载中......")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)

        }
        loadingDialog!!.show()
    }

    fun dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) loadingDialog!!.dismiss()
        }
    }

  /**
   * Valid only after onCreate; before that the field is null and the cast throws.
   */
  fun activityComponent(): ActivityComponent {
        return mActivityComponent as ActivityComponent
    }

    /**
     * Saves the id that onCreate reads back to find the cached component after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_ACTIVITY_ID, mActivityId)
    }

    override fun onDestroy() {
        RxBus.get().unregister(this)
        // Remove the instance reference stored in the static context
        if (!isChangingConfigurations) {
            // Only a real finish removes the cached component; during a configuration change it
            // stays for the new instance.
            sComponentsArray.remove(mActivityId)
        }
        hideSoftKeyboard()
        // Only the reference is dropped here; this step does not dismiss the HUD.
        loadingDialog?.run {
            loadingDialog = null
        }
        AppManager.finishActivity(this)

        super.onDestroy()
    }

    //隐藏虚拟键盘
    protected fun hideSoftKeyboard() {
        // Nothing happens when the window's soft input mode is already the hidden state or no view
        // has focus.
        if (window.attributes.softInputMode != LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (currentFocus != null)
                inputMethodManager!!.hideSoftInputFromWindow(currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Presenters call this, for example in showError, to hide the loading HUD.
     */
    override fun dismiss() {
        dismissLoading()
    }

    /**
     * The current activity is not finished, so LoginActivity opens on top of it.
     */
    override fun reLogin() {
        startActivity(Intent(this,LoginActivity::class.java))
    }
}
