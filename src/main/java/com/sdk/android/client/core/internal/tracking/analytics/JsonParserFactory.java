/*
 * Builds an ApplicantInfoExtractor from a Json parser supplied by Dagger. On every call, provide()
 * pulls a Json from the stored Provider and passes it to newInstance(), so no extractor is cached
 * here.
 */
package com.sdk.android.client.core.internal.tracking.analytics;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class JsonParserFactory implements Factory {
    private final Provider<Json> jsonParserProvider;

    public JsonParserFactory(Provider<Json> jsonParserProvider) {
        this.jsonParserProvider = jsonParserProvider;
    }

    public static JsonParserFactory create(Provider<Json> provider) {
        return new JsonParserFactory(provider);
    }

    public static ApplicantInfoExtractor newInstance(Json json) {
        return new ApplicantInfoExtractor(json);
    }

    /**
     * Because Factory is used as a raw type, get() returns Object; callers that need the typed
     * result call provide().
     */
    @Override
    public Object get() {
        return provide();
    }

    public ApplicantInfoExtractor provide() {
        return newInstance(this.jsonParserProvider.get());
    }
}
