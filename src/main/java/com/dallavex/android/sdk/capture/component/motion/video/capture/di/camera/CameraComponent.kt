/*
 * Dagger component that builds the camera feature graph from CameraModule and injects it into
 * CameraRecordFragment. The factory binds a Boolean, shouldUseMLKit, which CameraModule passes on
 * when it creates the face analyzer. FeatureScope bindings live as long as one component instance.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera

import dagger.Component
import dagger.BindsInstance
import com.mobile.client.android.core.features.verification.flow.core.avc.core.camera.CameraRecordFragment
import app.crypto.StringDecoder

@Component(
    modules = [
        CameraModule::class
    ]
)
@FeatureScope
internal interface CameraComponent {

    @Component.Factory
    interface Factory {
        /**
         * shouldUseMLKit is fixed when the component is created. Changing it needs a new
         * component.
         */
        fun create(@BindsInstance shouldUseMLKit: Boolean): CameraComponent
    }

    fun inject(fragment: CameraRecordFragment)
    
    companion object {
        @JvmField
        val SHOULD_USE_ML_KIT: String = StringDecoder.decode("8867")
    }
}
