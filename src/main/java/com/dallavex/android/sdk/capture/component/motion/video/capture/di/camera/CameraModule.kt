/*
 * Declares the camera feature's Dagger bindings. Provider methods in the companion build objects
 * from factories, and abstract @Binds methods map interfaces to their implementations. Every
 * binding is @FeatureScope, so one CameraComponent hands out one shared instance of each. The
 * Boolean bound by the component factory reaches the face analyzer here.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera

import dagger.Provides
import dagger.Binds
import dagger.Module
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.record.viewmodel.ViewModelResult
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.MotionFaceDetectorFactory
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.hardware.CameraController
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.CameraControllerImpl
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.MotionVideoSession as CameraWrapperImpl
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceAnalyzer
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.CaptureRecorderWrapper
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.RecorderWrapperFactory
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.SupportCheck as IsPersistentSurfaceSupportedUseCase
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.IsPersistentSurfaceSupportedUseCaseImpl
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.ResourceUnsupportedDeviceList
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.UnsupportedDeviceListSource
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModelImpl

@Module
internal interface CameraModule {

    companion object {
        /**
         * Puts the ViewModelResult object itself into the graph, so nothing is constructed here.
         */
        @Provides
        @FeatureScope
        fun provideViewModelResult(): ViewModelResult = ViewModelResult
        
        /**
         * Because of the scope, create() runs once per component, and every later request reuses
         * that recorder wrapper.
         */
        @Provides
        @FeatureScope
        fun provideCaptureRecorderWrapper(recorderWrapperFactory: RecorderWrapperFactory): CaptureRecorderWrapper =
            recorderWrapperFactory.create()

        /**
         * shouldUseMLKit is the Boolean bound through CameraComponent.Factory, so the value passed
         * to motionFaceDetectorFactory.create stays fixed for the life of this component.
         */
        @Provides
        @FeatureScope
        fun provideFaceAnalyzer(
            shouldUseMLKit: Boolean,
            motionFaceDetectorFactory: MotionFaceDetectorFactory,
        ): FaceAnalyzer = motionFaceDetectorFactory.create(shouldUseMLKit)
    }

    /**
     * Requests for UnsupportedDeviceListSource get ResourceUnsupportedDeviceList, which Dagger
     * must be able to construct itself.
     */
    @Binds
    @FeatureScope
    fun providePersistentRecorderSurfaceRepository(
        localPersistentRecorderSurfaceRepository: ResourceUnsupportedDeviceList
    ): UnsupportedDeviceListSource

    /**
     * Requests for CameraController are served by CameraControllerImpl, and one component shares a
     * single instance.
     */
    @Binds
    @FeatureScope
    fun provideOnfidoCameraController(
        onfidoCameraControllerImpl: CameraControllerImpl
    ): CameraController

    /**
     * SupportCheck, imported here as IsPersistentSurfaceSupportedUseCase, resolves to
     * IsPersistentSurfaceSupportedUseCaseImpl.
     */
    @Binds
    @FeatureScope
    fun provideIsPersistentSurfaceSupportedUseCase(
        isPersistentSurfaceSupportedUseCaseImpl: IsPersistentSurfaceSupportedUseCaseImpl
    ): IsPersistentSurfaceSupportedUseCase

    /**
     * CameraWrapper resolves to MotionVideoSession, which is imported under the alias
     * CameraWrapperImpl.
     */
    @Binds
    @FeatureScope
    fun provideCameraWrapper(cameraWrapperImpl: CameraWrapperImpl): CameraWrapper

    /**
     * Because of the scope, every injection within one component shares one view model instance.
     */
    @Binds
    @FeatureScope
    fun provideHeadTurnGuidanceViewModel(headTurnGuidanceViewModelImpl: HeadTurnGuidanceViewModelImpl): HeadTurnGuidanceViewModel
}
