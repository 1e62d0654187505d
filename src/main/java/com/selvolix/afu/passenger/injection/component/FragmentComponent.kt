/*
 * The Dagger subcomponent for fragments, created through
 * ConfigPersistentComponent.fragmentComponent with a FragmentModule. It binds the Fragment, its
 * host Activity and an @ActivityContext Context, and it inherits the parent's bindings.
 */
package com.selvolix.afu.passenger.injection.component

import com.selvolix.afu.passenger.injection.PerFragment
import com.selvolix.afu.passenger.injection.module.FragmentModule
import com.selvolix.afu.passenger.ui.main.fragment.CarDailyFragment
import com.selvolix.afu.passenger.ui.main.fragment.CarLineFragment
import com.selvolix.afu.passenger.ui.main.fragment.CarOrderFragment
import com.selvolix.afu.passenger.ui.main.fragment.PlaneFragment
import com.selvolix.afu.passenger.ui.main.fragment.TrainFragment
import dagger.Subcomponent

/**
 * *********************************************************
 * 依赖注入用类
 * *********************************************************
 */
@PerFragment
@Subcomponent(modules = arrayOf(FragmentModule::class))
interface FragmentComponent {

    /**
     * Each overload takes an exact fragment class, because member injection uses the declared type
     * and would skip subclass fields.
     */
    fun inject(carDailyFragment: CarDailyFragment)

    fun inject(carLineFragment: CarLineFragment)

    fun inject(carOrderFragment: CarOrderFragment)

    fun inject(planeFragment: PlaneFragment)


    /**
     * To inject a new fragment, add a matching overload here.
     */
    fun inject(trainFragment: TrainFragment)

}
