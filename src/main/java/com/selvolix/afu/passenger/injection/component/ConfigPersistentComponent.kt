/*
 * A component that depends on ApplicationComponent and sees only the provision methods that
 * ApplicationComponent exposes. It creates the activity and fragment subcomponents.
 */
package com.selvolix.afu.passenger.injection.component

import com.selvolix.afu.passenger.injection.ConfigPersistent
import com.selvolix.afu.passenger.injection.module.ActivityModule
import com.selvolix.afu.passenger.injection.module.FragmentModule
import dagger.Component

/**
 * *********************************************************
 * app界面依赖注入控制器
 * *********************************************************
 */
@ConfigPersistent
@Component(dependencies = arrayOf(ApplicationComponent::class))
interface ConfigPersistentComponent {

    /**
     * The module must be passed in because ActivityModule needs an Activity in its constructor.
     */
    fun activityComponent(activityModule: ActivityModule): ActivityComponent

    /**
     * FragmentModule likewise needs its Fragment, so the caller supplies the module.
     */
    fun fragmentComponent(fragmentModule: FragmentModule): FragmentComponent

}
