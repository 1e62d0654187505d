/*
 * A Dagger scope annotation that ConfigPersistentComponent carries.
 */
package com.selvolix.afu.passenger.injection

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigPersistent
