package com.selvolix.afu.passenger.injection

import javax.inject.Qualifier

/**
 * *********************************************************
 * 依赖注入项。 Activity 域
 * *********************************************************
 */

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityContext
