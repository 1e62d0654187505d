/*
 * A Dagger module that binds the Application and its @ApplicationContext Context for
 * ApplicationComponent.
 */
package com.selvolix.afu.passenger.injection.module

import android.app.Application
import android.content.Context
import com.selvolix.afu.passenger.injection.ApplicationContext
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 *
 * 提供 Application 及其 Context
 */
@Module
class  ApplicationModule(private val mApplication: Application){

    @Provides
    @Singleton
    fun provideApplication(): Application {
        return mApplication
    }

    @Provides
    @ApplicationContext
    fun provideContext(): Context {
        return mApplication
    }
}
