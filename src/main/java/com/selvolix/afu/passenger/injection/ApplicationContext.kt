package com.selvolix.afu.passenger.injection

import javax.inject.Qualifier

/**
 * *********************************************************
 * 依赖注入项。application 域
 * *********************************************************
 */

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
