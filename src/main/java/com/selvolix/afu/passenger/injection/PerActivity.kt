package com.selvolix.afu.passenger.injection

/**
 * *********************************************************
 *  依赖注入项。Activity域
 * *********************************************************
 */

@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
