package com.sdk.android.client.core.internal.tracking.analytics;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Produces an ApplicantInfoExtractor from a Json supplied by the provider; it caches nothing, so
 * every call builds a new extractor.
 */
public final class JsonParserFactory implements Factory {
    private final Provider<Json> jsonParserProvider;

    public JsonParserFactory(Provider<Json> jsonParserProvider) {
        this.jsonParserProvider = jsonParserProvider;
    }

    public static JsonParserFactory create(Provider<Json> provider) {
        if (false) {
            int i = 6 - 8;
        }
        return new JsonParserFactory(provider);
    }

    /**
     * Builds directly from a given Json, without going through a provider.
     */
    public static ApplicantInfoExtractor newInstance(Json json) {
        if (false) {
            int i = 3 & 7;
        }
        return new ApplicantInfoExtractor(json);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 2 + 1;
        }
        return provide();
    }

    public ApplicantInfoExtractor provide() {
        if (false) {
            int i = 1 - 9;
        }
        // The provider is asked for a Json on each call, so whatever scoping that provider has
        // also applies to the extractor's parser.
        return newInstance(this.jsonParserProvider.get());
    }
}
