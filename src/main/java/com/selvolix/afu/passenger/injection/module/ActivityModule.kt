/*
 * A Dagger module that binds one Activity both as an Activity and as a qualified Context.
 */
package com.selvolix.afu.passenger.injection.module

import android.app.Activity
import android.content.Context
import com.selvolix.afu.passenger.injection.ActivityContext
import dagger.Module
import dagger.Provides

/**
 * 提供 Activity 及其 Context
 *
 */
@Module
class ActivityModule(private val mActivity: Activity) {

    @Provides
    internal fun provideActivity(): Activity {
        return mActivity
    }

    @Provides
    @ActivityContext
    internal fun provideContext(): Context {
        return mActivity
    }
}
