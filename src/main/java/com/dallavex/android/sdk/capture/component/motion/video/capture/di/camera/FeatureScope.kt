package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera

/**
 * Scope marker shared by the camera component and its bindings. Runtime retention keeps it
 * readable by reflection.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureScope
