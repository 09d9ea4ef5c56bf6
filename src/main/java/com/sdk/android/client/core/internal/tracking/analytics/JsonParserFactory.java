package com.sdk.android.client.core.internal.tracking.analytics;

import kotlinx.serialization.json.Json;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * Produces an ApplicantInfoExtractor from a Json supplied by the provider; it caches nothing, so
 * every call builds a new extractor.
 */
public final class JsonParserFactory implements b9c7a9bbd {
    private final e93381216<Json> jsonParserProvider;

    public JsonParserFactory(e93381216<Json> jsonParserProvider) {
        this.jsonParserProvider = jsonParserProvider;
    }

    public static JsonParserFactory create(e93381216<Json> provider) {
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
