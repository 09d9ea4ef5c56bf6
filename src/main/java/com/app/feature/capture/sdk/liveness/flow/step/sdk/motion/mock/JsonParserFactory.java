/*
 * Builds a MockMotionCaptureService for dependency injection. Each get call goes through
 * getInstance, which pulls a Json from the stored provider and passes it to newInstance, so every
 * request yields a newly constructed service.
 */
package com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class JsonParserFactory implements Factory {
    private final Provider<Json> jsonParserProvider;

    public JsonParserFactory(Provider<Json> provider) {
        this.jsonParserProvider = provider;
    }

    public static JsonParserFactory create(Provider<Json> provider) {
        JsonParserFactory jsonParserFactory = new JsonParserFactory(provider);
        return jsonParserFactory;
    }

    public static MockMotionCaptureService newInstance(Json json) {
        MockMotionCaptureService mockMotionCaptureService = new MockMotionCaptureService(json);
        return mockMotionCaptureService;
    }

    @Override
    public Object get() {
        MockMotionCaptureService mockMotionCaptureService = getInstance();
        return mockMotionCaptureService;
    }

    public MockMotionCaptureService getInstance() {
        // Json is fetched here rather than in the constructor, so the provider alone decides
        // whether the same parser is reused.
        MockMotionCaptureService newInstance = newInstance(this.jsonParserProvider.get());
        return newInstance;
    }
}
