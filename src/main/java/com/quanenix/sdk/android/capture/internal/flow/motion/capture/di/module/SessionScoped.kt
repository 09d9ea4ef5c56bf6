/*
 * Dagger scope: each binding marked with it is created once per scoped component.
 */
package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module

@javax.inject.Scope
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class SessionScoped
