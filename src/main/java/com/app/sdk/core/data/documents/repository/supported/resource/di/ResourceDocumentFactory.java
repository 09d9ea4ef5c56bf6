/*
 * Dagger factory for the resource-backed SupportedDocumentsRepository. Each get() reads all three
 * providers and passes the values to the repository constructor through the static newInstance().
 */
package com.app.sdk.core.data.documents.repository.supported.resource.di;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.util.ResourceReader;
import com.app.sdk.core.data.documents.repository.supported.DocumentMapper;

public final class ResourceDocumentFactory implements Factory {
    private final Provider<DocumentMapper> documentMapperProvider;
    private final Provider<Json> jsonParserProvider;
    private final Provider<ResourceReader> resourceReaderProvider;

    /**
     * Providers are stored, not resolved. No dependency is fetched until
     * getSupportedDocumentsRepository() runs.
     */
    public ResourceDocumentFactory(Provider<ResourceReader> resourceReaderProvider, Provider<Json> jsonParserProvider, Provider<DocumentMapper> documentMapperProvider) {
        this.resourceReaderProvider = resourceReaderProvider;
        this.jsonParserProvider = jsonParserProvider;
        this.documentMapperProvider = documentMapperProvider;
    }

    public static ResourceDocumentFactory create(Provider<ResourceReader> provider, Provider<Json> provider2, Provider<DocumentMapper> provider3) {
        return new ResourceDocumentFactory(provider, provider2, provider3);
    }

    /**
     * Passes all three arguments straight to the repository constructor in the same order. This
     * lets callers build the repository by hand with their own reader, JSON instance and mapper.
     */
    public static SupportedDocumentsRepository newInstance(ResourceReader resourceReader, Json json, DocumentMapper documentMapper) {
        return new SupportedDocumentsRepository(resourceReader, json, documentMapper);
    }

    /**
     * Resolves reader, then JSON, then mapper on every call. Two calls therefore give two distinct
     * repositories.
     */
    public SupportedDocumentsRepository getSupportedDocumentsRepository() {
        return newInstance(this.resourceReaderProvider.get(), this.jsonParserProvider.get(), this.documentMapperProvider.get());
    }

    @Override
    public Object get() {
        return getSupportedDocumentsRepository();
    }
}
