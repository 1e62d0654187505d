/*
 * A Dagger module that binds a Fragment, its host Activity and that Activity as an
 * @ActivityContext Context.
 */
package com.selvolix.afu.passenger.injection.module

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import com.selvolix.afu.passenger.injection.ActivityContext
import dagger.Module
import dagger.Provides

@Module
class FragmentModule(private val mFragment: Fragment) {

    @Provides
    internal fun provideFragment(): Fragment {
        return mFragment
    }

    @Provides
    internal fun provideActivity(): Activity {
        // The !! throws if the fragment is not yet attached, so this binding must be requested
        // only after the fragment is attached.
        return mFragment.activity!!
    }

    @Provides
    @ActivityContext
    internal fun provideContext(): Context {
        return mFragment.activity!!
    }
}
