/*
 * Fragment counterpart of BaseActivity. onCreate assigns or restores a fragment id, reuses or
 * builds a ConfigPersistentComponent in its own static map, derives a FragmentComponent and
 * registers with RxBus. onCreateView inflates the subclass layout, and onViewCreated hands the
 * view to initView. The id is saved with the instance state, and onDestroy drops the map entry
 * unless the host activity is changing configuration.
 */
package com.selvolix.afu.passenger.ui.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hwangjr.rxbus.RxBus
import com.kaopiz.kprogresshud.KProgressHUD
import com.selvolix.afu.passenger.MVPApplication
import com.selvolix.afu.passenger.injection.component.ConfigPersistentComponent
import com.selvolix.afu.passenger.injection.component.DaggerConfigPersistentComponent
import com.selvolix.afu.passenger.injection.component.FragmentComponent
import com.selvolix.afu.passenger.injection.module.FragmentModule

import java.util.concurrent.atomic.AtomicLong

abstract class BaseFragment : Fragment(),IView{

    var loadingDialog: KProgressHUD? = null
    private var mFragmentId: Long = 0
    private var mFragmentComponent: FragmentComponent? = null
    abstract fun getLayout(): Int


    companion object {
        private val KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID"
        private val sComponentsArray = LongSparseArray<ConfigPersistentComponent>()
        private val NEXT_ID = AtomicLong(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The map and counter are separate from BaseActivity's, so a fragment and an activity with
        // the same number never share a component.
        mFragmentId = if (savedInstanceState != null) savedInstanceState.getLong(KEY_FRAGMENT_ID) else NEXT_ID.andIncrement
        // Create the FragmentComponent and reuses cached ConfigPersistentComponent if this is
        // being called after a configuration change.

        val configPersistentComponent = if (sComponentsArray.get(mFragmentId) == null) {
            // The application component is reached through the host activity, which must already
            // be attached when onCreate runs.
            DaggerConfigPersistentComponent.builder().applicationComponent(MVPApplication[activity!!].component)?.build()!!
            .also {
                sComponentsArray.put(mFragmentId, it)
            }
        } else {
            sComponentsArray.get(mFragmentId)
        }

        // Unlike BaseActivity, nothing is injected here; subclasses get the component through
        // fragmentComponent().
        mFragmentComponent = configPersistentComponent.fragmentComponent(FragmentModule(this))

       RxBus.get().register(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    /**
     * Left empty, so a 119 response in BasePresenter.handleResult triggers no navigation when the
     * view is a fragment.
     */
    override fun reLogin() {

    }

    abstract fun initView(view: View?, savedInstanceState: Bundle?)

    fun showLoading() {
        if (loadingDialog == null) {
            // Built once against the fragment's context and reused on later calls.
            loadingDialog = KProgressHUD.create(context)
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

    override fun dismiss() {
        dismissLoading()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_FRAGMENT_ID, mFragmentId)
    }

    override fun onDestroy() {
        RxBus.get().unregister(this)
        // Uses the host activity's flag, since the fragment is destroyed and recreated along with
        // it on a configuration change.
        if (!activity!!.isChangingConfigurations) {
            sComponentsArray.remove(mFragmentId)
        }
        super.onDestroy()
    }

    /**
     * Null until onCreate has run; calling it earlier makes the cast throw.
     */
    fun fragmentComponent(): FragmentComponent {
        return mFragmentComponent as FragmentComponent
    }

    /** Support 28 Fragment has no requireView(). */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")
}
