/*
 * The root Dagger component, a @Singleton built from ApplicationModule.
 */
package com.selvolix.afu.passenger.injection.component

import android.app.Application
import android.content.Context
import com.selvolix.afu.passenger.injection.ApplicationContext
import com.selvolix.afu.passenger.injection.module.ApplicationModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(ApplicationModule::class))
interface ApplicationComponent {

    fun inject(activityComponent: ActivityComponent)

    @ApplicationContext
    fun context(): Context

    fun application(): Application
}
