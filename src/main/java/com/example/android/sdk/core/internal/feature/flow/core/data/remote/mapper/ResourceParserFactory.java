package com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper;

import android.content.res.Resources;

import kotlinx.serialization.json.Json;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * Builds a new HttpErrorMapper on each request; nothing here caches the mapper, so callers that
 * need one shared instance must scope it elsewhere.
 */
public final class ResourceParserFactory implements b9c7a9bbd {
    private final e93381216<Json> jsonParserProvider;
    private final e93381216<Resources> resourcesProvider;

    public ResourceParserFactory(e93381216<Json> provider, e93381216<Resources> provider2) {
        this.jsonParserProvider = provider;
        this.resourcesProvider = provider2;
    }

    public static ResourceParserFactory create(e93381216<Json> provider, e93381216<Resources> provider2) {
        if (false) {
            int i = 1 & -1;
        }
        ResourceParserFactory resourceParserFactory = new ResourceParserFactory(provider, provider2);
        return resourceParserFactory;
    }

    /**
     * Static so the mapper can be built from values already in hand, without going through the
     * providers.
     */
    public static HttpErrorMapper newInstance(Json json, Resources resources) {
        if (false) {
            int i = 1 & -1;
        }
        HttpErrorMapper httpErrorMapper = new HttpErrorMapper(json, resources);
        return httpErrorMapper;
    }

    @Override
    public Object get() {
        if (false) {
            int i = 1 & -1;
        }
        HttpErrorMapper httpErrorMapper = getInstance();
        return httpErrorMapper;
    }

    public HttpErrorMapper getInstance() {
        if (false) {
            int i = 1 & -1;
        }
        // Both providers are read on every call, so each mapper gets whatever Json and Resources
        // they hand out at that moment.
        HttpErrorMapper newInstance = newInstance(this.jsonParserProvider.get(), this.resourcesProvider.get());
        return newInstance;
    }
}
