/*
 * Dagger module that wires the motion capture flow. Its abstract @Binds methods map concrete
 * classes onto the interfaces that consumers inject. Its companion @Provides methods build objects
 * that need a call or a decision to create. Bindings marked @SessionScoped (MotionCaptureApi, the
 * chosen MotionCaptureService and MotionRemoteApi) are created once per component of that scope
 * and then reused. The other bindings are built again for each injection.
 */
package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module

import android.content.Context
import android.content.res.Resources
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.mlkit.vision.face.FaceDetector
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import app.feature.data.remote.model.CaptureConfiguration
import dagger.Binds
import dagger.Module
import dagger.Provides
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.quanenix.android.sdk.core.features.token.TokenHolder
import com.example.android.sdk.core.common.mapper.ErrorMapper
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock.MockMotionCaptureService
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.MotionCaptureApi
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.RemoteMotionCaptureUploader as MotionCaptureUploader
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.VideoDownloadApi as MotionRemoteApi
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.DeviceInfo
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.CachedVideoSource
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DefaultVideoCaptureRepository
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.MotionCaptureUploader as MotionCaptureService
import com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper.HttpErrorMapper
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl.FaceDetectionSource
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62.ActiveVideoCaptureRepository
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62.VideoSource
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoViewModel
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoViewModelImpl as HeadTurnGuidanceVideoViewModelImpl
import com.app.platform.sdk.module.feature.objects.ErrorResult
import retrofit2.Retrofit

@Module
internal interface ModuleProvides {

    /**
     * Any request for ErrorMapper<Throwable, ErrorResult> receives HttpErrorMapper. No mapping
     * happens in this module itself.
     */
    @Binds
    fun providePostFaceScanResponseMapper(mapper: HttpErrorMapper): ErrorMapper<Throwable, ErrorResult>

    @Binds
    fun provideAVCGuidanceVideoViewModel(viewModel: HeadTurnGuidanceVideoViewModelImpl): GuidanceVideoViewModel

    /**
     * The parameter is a CachedVideoSource bound as VideoSource, not a view model.
     */
    @Binds
    fun provideAVCGuidanceVideoRepository(viewModel: CachedVideoSource): VideoSource

    @Binds
    fun provideActiveVideoCaptureRepository(repo: DefaultVideoCaptureRepository): ActiveVideoCaptureRepository

    companion object {

        /**
         * Built once per session through ApiFetcher.api, so every consumer in the session shares
         * one MotionCaptureApi instance.
         */
        @Provides
        @SessionScoped
        fun provideMotionCaptureApi(onfidoFetcher: ApiFetcher): MotionCaptureApi {
            return onfidoFetcher.api(MotionCaptureApi::class.java)
        }

        /**
         * Unscoped, so DeviceInfo.getDefault() runs again on every injection.
         */
        @Provides
        fun provideDeviceInfo(): DeviceInfo {
            return DeviceInfo.getDefault()
        }

        /**
         * Reads motionCapture.videoSettings from RemoteConfig each time it is injected. Consumers
         * get whatever the config holds at that moment.
         */
        @Provides
        fun provideSettings(onfidoRemoteConfig: RemoteConfig): CaptureConfiguration.Motion.MotionVideoSettings {
            return onfidoRemoteConfig.motionCapture.videoSettings
        }

        @Provides
        fun provideResources(context: Context): Resources = context.resources

        /**
         * Dagger constructs both candidates before this body runs, even though only one of them is
         * returned.
         */
        @Provides
        @SessionScoped
        fun provideMotionDataSource(
            onfidoTokenProvider: TokenHolder,
            motionDemoDataSource: MockMotionCaptureService,
            motionRemoteDataSource: MotionCaptureUploader
        ): MotionCaptureService {
            // The token is checked once, when the session first needs the service. After that the
            // same choice holds for the whole session.
            return when {
                // A demo token routes all motion uploads to the mock service. Any other token uses
                // the remote uploader.
                onfidoTokenProvider.provideToken().isDemoToken() -> motionDemoDataSource
                else -> motionRemoteDataSource
            }
        }

        /**
         * Created directly from the injected Retrofit instance, unlike MotionCaptureApi, which
         * goes through ApiFetcher.
         */
        @Provides
        @SessionScoped
        fun provideApi(retrofit: Retrofit): MotionRemoteApi {
            return retrofit.create(MotionRemoteApi::class.java)
        }

        @Provides
        fun provideModuleInstallClient(context: Context): ModuleInstallClient {
            return ModuleInstall.getClient(context)
        }

        /**
         * Builds a new FaceDetectionSource for each injection. It pairs the ModuleInstallClient
         * from ModuleInstall.getClient with the FaceDetector from the graph.
         */
        @Provides
        fun provideFaceDetection(
            installClient: ModuleInstallClient,
            faceDetectionModel: FaceDetector
        ): FaceDetectionSource {
            return FaceDetectionSource(installClient, faceDetectionModel)
        }
    }
}
