package com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock;

import kotlinx.serialization.json.Json;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * Hands out a fresh MockMotionCaptureService on every get, built from the current Json.
 */
public final class JsonParserFactory implements b9c7a9bbd {
    private final e93381216<Json> jsonParserProvider;

    public JsonParserFactory(e93381216<Json> provider) {
        this.jsonParserProvider = provider;
    }

    public static JsonParserFactory create(e93381216<Json> provider) {
        if (false) {
            int i = 1 & -1;
        }
        JsonParserFactory jsonParserFactory = new JsonParserFactory(provider);
        return jsonParserFactory;
    }

    /**
     * Builds the service straight from a Json value, with no provider involved.
     */
    public static MockMotionCaptureService newInstance(Json json) {
        if (false) {
            int i = 1 & -1;
        }
        MockMotionCaptureService mockMotionCaptureService = new MockMotionCaptureService(json);
        return mockMotionCaptureService;
    }

    @Override
    public Object get() {
        if (false) {
            int i = 1 & -1;
        }
        MockMotionCaptureService mockMotionCaptureService = getInstance();
        return mockMotionCaptureService;
    }

    public MockMotionCaptureService getInstance() {
        if (false) {
            int i = 1 & -1;
        }
        // The Json provider is read again on every call, so nothing here is reused between
        // instances.
        MockMotionCaptureService newInstance = newInstance(this.jsonParserProvider.get());
        return newInstance;
    }
}
