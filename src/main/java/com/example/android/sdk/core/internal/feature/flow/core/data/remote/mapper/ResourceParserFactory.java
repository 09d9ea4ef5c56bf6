/*
 * Supplies an HttpErrorMapper to dependency injection. getInstance pulls a Json and a Resources
 * from the stored providers and passes them to newInstance, which constructs the mapper, so each
 * get call builds a new mapper from whatever the providers return at that moment.
 */
package com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper;

import android.content.res.Resources;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ResourceParserFactory implements Factory {
    private final Provider<Json> jsonParserProvider;
    private final Provider<Resources> resourcesProvider;

    public ResourceParserFactory(Provider<Json> provider, Provider<Resources> provider2) {
        this.jsonParserProvider = provider;
        this.resourcesProvider = provider2;
    }

    public static ResourceParserFactory create(Provider<Json> provider, Provider<Resources> provider2) {
        ResourceParserFactory resourceParserFactory = new ResourceParserFactory(provider, provider2);
        return resourceParserFactory;
    }

    public static HttpErrorMapper newInstance(Json json, Resources resources) {
        HttpErrorMapper httpErrorMapper = new HttpErrorMapper(json, resources);
        return httpErrorMapper;
    }

    /**
     * get returns Object because the class implements the raw Factory type; getInstance is the
     * typed form.
     */
    @Override
    public Object get() {
        HttpErrorMapper httpErrorMapper = getInstance();
        return httpErrorMapper;
    }

    public HttpErrorMapper getInstance() {
        HttpErrorMapper newInstance = newInstance(this.jsonParserProvider.get(), this.resourcesProvider.get());
        return newInstance;
    }
}
