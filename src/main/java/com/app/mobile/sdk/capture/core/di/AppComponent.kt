package com.app.mobile.sdk.capture.core.di

import android.content.Context
import com.app.sdk.flow.CoreComponent
import kotlinx.serialization.json.Json

/**
 * The SDK's object graph as its screens see it (DaggerSdkComponent builds it). Members are added as
 * the screens that ask for them come into the build.
 */
abstract class AppComponent {
    abstract fun applicationContext(): Context

    /** The flow the host started, or null when the graph was built without one. */
    abstract fun flowConfig(): CoreComponent?

    abstract fun getJsonParser(): Json
}
