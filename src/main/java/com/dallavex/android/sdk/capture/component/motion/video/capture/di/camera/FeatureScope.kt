/*
 * Dagger scope: a component annotated with it keeps one instance of each binding marked with it.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera

import javax.inject.Scope

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureScope
