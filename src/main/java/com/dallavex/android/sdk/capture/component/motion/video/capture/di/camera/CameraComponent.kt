package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera

import dagger.Component
import dagger.BindsInstance
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.record.CameraRecordFragment
import app.crypto.StringDecoder

@Component(
    modules = [
        CameraModule::class
    ]
)
@FeatureScope
interface CameraComponent {

    @Component.Factory
    interface Factory {
        /**
         * isMLKitAvailable is fixed when the component is created. Changing it needs a new
         * component.
         */
        fun create(@BindsInstance isMLKitAvailable: Boolean): CameraComponent
    }

    /**
     * Fills the fragment's injected members from this graph. Call it before those members are
     * used.
     */
    fun inject(fragment: CameraRecordFragment)
    
    companion object {
        // JvmField exposes a plain static field to Java. The value is decoded once, when the class
        // initialises.
        @JvmField
        val SHOULD_USE_ML_KIT: String = StringDecoder.decode("8867")
    }
}
