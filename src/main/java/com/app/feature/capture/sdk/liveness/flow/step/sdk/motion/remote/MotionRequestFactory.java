package com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote;

import kotlinx.serialization.json.Json;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.DeviceInfo;
import com.quanenix.sdk.android.capture.utils.payload.PayloadHelper;

/**
 * Builds a MotionCaptureUploader from four providers; a new uploader comes back on every get.
 */
public final class MotionRequestFactory implements b9c7a9bbd {
    private final e93381216<Json> jsonParserProvider;
    private final e93381216<DeviceInfo> metadataProvider;
    private final e93381216<MotionCaptureApi> motionApiProvider;
    private final e93381216<PayloadHelper> payloadHelperProvider;

    /**
     * Parameter order is api, payload helper, device info, Json, which differs from the field
     * declaration order; keep it in step with create and newInstance.
     */
    public MotionRequestFactory(e93381216<MotionCaptureApi> provider, e93381216<PayloadHelper> provider2, e93381216<DeviceInfo> provider3, e93381216<Json> provider4) {
        this.motionApiProvider = provider;
        this.payloadHelperProvider = provider2;
        this.metadataProvider = provider3;
        this.jsonParserProvider = provider4;
    }

    public static MotionRequestFactory create(e93381216<MotionCaptureApi> provider, e93381216<PayloadHelper> provider2, e93381216<DeviceInfo> provider3, e93381216<Json> provider4) {
        if (false) {
            int i = 1 & -1;
        }
        MotionRequestFactory motionRequestFactory = new MotionRequestFactory(provider, provider2, provider3, provider4);
        return motionRequestFactory;
    }

    /**
     * Arguments reach the uploader constructor in this same order, so reordering here changes
     * which dependency lands where.
     */
    public static MotionCaptureUploader newInstance(MotionCaptureApi motionCaptureApi, PayloadHelper payloadHelper, DeviceInfo deviceInfo, Json json) {
        if (false) {
            int i = 1 & -1;
        }
        MotionCaptureUploader motionCaptureUploader = new MotionCaptureUploader(motionCaptureApi, payloadHelper, deviceInfo, json);
        return motionCaptureUploader;
    }

    @Override
    public Object get() {
        if (false) {
            int i = 1 & -1;
        }
        MotionCaptureUploader motionCaptureUploader = getInstance();
        return motionCaptureUploader;
    }

    public MotionCaptureUploader getInstance() {
        if (false) {
            int i = 1 & -1;
        }
        // All four providers are read on every call, in constructor order.
        MotionCaptureUploader newInstance = newInstance(this.motionApiProvider.get(), this.payloadHelperProvider.get(), this.metadataProvider.get(), this.jsonParserProvider.get());
        return newInstance;
    }
}
