/*
 * Supplies a MotionCaptureUploader to dependency injection, backed by RemoteMotionCaptureUploader.
 * The four providers are stored at construction and read only when get runs. getInstance pulls one
 * value from each and hands them to newInstance, so every get call returns a newly built uploader.
 */
package com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.DeviceInfo;
import com.app.platform.sdk.module.feature.signing.PayloadHelper;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.MotionCaptureUploader;

public final class MotionRequestFactory implements Factory {
    private final Provider<Json> jsonParserProvider;
    private final Provider<DeviceInfo> metadataProvider;
    private final Provider<MotionCaptureApi> motionApiProvider;
    private final Provider<PayloadHelper> payloadHelperProvider;

    /**
     * Parameters arrive in the order API, payload helper, device info, Json, and newInstance
     * expects that same order. The field named metadataProvider holds the DeviceInfo provider.
     */
    public MotionRequestFactory(Provider<MotionCaptureApi> provider, Provider<PayloadHelper> provider2, Provider<DeviceInfo> provider3, Provider<Json> provider4) {
        this.motionApiProvider = provider;
        this.payloadHelperProvider = provider2;
        this.metadataProvider = provider3;
        this.jsonParserProvider = provider4;
    }

    public static MotionRequestFactory create(Provider<MotionCaptureApi> provider, Provider<PayloadHelper> provider2, Provider<DeviceInfo> provider3, Provider<Json> provider4) {
        MotionRequestFactory motionRequestFactory = new MotionRequestFactory(provider, provider2, provider3, provider4);
        return motionRequestFactory;
    }

    /**
     * Declared to return the MotionCaptureUploader interface, so callers depend on it and not on
     * the remote implementation.
     */
    public static MotionCaptureUploader newInstance(MotionCaptureApi motionCaptureApi, PayloadHelper payloadHelper, DeviceInfo deviceInfo, Json json) {
        MotionCaptureUploader motionCaptureUploader = new RemoteMotionCaptureUploader(motionCaptureApi, payloadHelper, deviceInfo, json);
        return motionCaptureUploader;
    }

    @Override
    public Object get() {
        MotionCaptureUploader motionCaptureUploader = getInstance();
        return motionCaptureUploader;
    }

    public MotionCaptureUploader getInstance() {
        // Java evaluates arguments left to right, so on each call the providers are invoked in the
        // order API, payload helper, device info, Json.
        MotionCaptureUploader newInstance = newInstance(this.motionApiProvider.get(), this.payloadHelperProvider.get(), this.metadataProvider.get(), this.jsonParserProvider.get());
        return newInstance;
    }
}
