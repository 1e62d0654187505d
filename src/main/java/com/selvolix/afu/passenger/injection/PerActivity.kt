package com.selvolix.afu.passenger.injection

import javax.inject.Scope

/**
 * *********************************************************
 *  依赖注入项。Activity域
 * *********************************************************
 */

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
