/*
 * Prepares the whole application process: multidex is installed when the base context is attached,
 * then onCreate starts the JPush, Mob and Bugly SDKs, opens the preferences store under a fixed
 * name and sets process-wide picker defaults. It also owns a single dependency graph. The graph is
 * built from an ApplicationModule the first time component is read, unless setComponent installed
 * one before. The companion get(context) recovers this instance from any Context, so screens and
 * adapters can reach the graph without holding the application themselves.
 */
package com.selvolix.afu.passenger

import android.content.Context
import android.graphics.Color
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication
import cn.jpush.android.api.JPushInterface
import com.mob.MobSDK
import com.shawnlin.preferencesmanager.PreferencesManager
import com.tencent.bugly.crashreport.CrashReport
import com.selvolix.afu.passenger.injection.component.ApplicationComponent
import com.selvolix.afu.passenger.injection.component.DaggerApplicationComponent
import com.selvolix.afu.passenger.injection.module.ApplicationModule
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView

class MVPApplication : MultiDexApplication() {
    internal var mApplicationComponent: ApplicationComponent? = null

    override fun onCreate() {
        super.onCreate()
        // 极光
        JPushInterface.init(this)
        // mob
        MobSDK.init(this)
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        // Values saved through PreferencesManager go into the store with this name, so they can be
        // read back only while the same name is used here.
        PreferencesManager(this).setName("ChengKe").init()

        // The picker defaults are static fields, so they must be set before any PickerView is
        // created, and they apply to every picker in the process.
        initPicker()
    }

    /**
     * Writes library-wide static defaults for item size, looping, text sizes and colours, and for
     * the centre line's width and colour.
     */
    private fun initPicker() {
        //设置item高度
        PickerView.sDefaultItemSize = 40
        //设置是否循环
        PickerView.sDefaultIsCirculation = true
        //item普通状态字号
        PickerView.sOutTextSize = 16
        //选中item字号
        PickerView.sCenterTextSize = 18
        //选中item颜色
        PickerView.sCenterColor = Color.parseColor("#333333")
        //item普通状态字体颜色
        PickerView.sOutColor = Color.parseColor("#999999")

        /*
         *  设置默认装饰,其实就是中心线
         */
        //线宽
        DefaultCenterDecoration.sDefaultLineWidth = 0.5f
        //线颜色
        DefaultCenterDecoration.sDefaultLineColor = Color.parseColor("#666666")
    }


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time the SDKs initialize.
        MultiDex.install(this)
    }


    /**
     * Built on first read and then reused, so every caller gets the same graph until setComponent
     * replaces it.
     */
    val component: ApplicationComponent
        get() {
            if (mApplicationComponent == null) {
                mApplicationComponent = DaggerApplicationComponent.builder()
                        .applicationModule(ApplicationModule(this)).build()
            }
            return mApplicationComponent as ApplicationComponent
        }

    /**
     * Replaces the cached graph, and every later read of component returns the one passed here.
     */
    fun setComponent(applicationComponent: ApplicationComponent) {
        mApplicationComponent = applicationComponent
    }

    companion object {

        operator fun get(context: Context): MVPApplication {
            // Throws ClassCastException unless the manifest's application class is MVPApplication.
            return context.applicationContext as MVPApplication
        }
    }

}
