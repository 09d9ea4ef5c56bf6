package com.app.sdk.core.data.documents.repository.supported.resource.di;

import kotlinx.serialization.json.Json;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import com.app.sdk.flow.base.util.ResourceReader;
import com.app.sdk.core.data.documents.repository.supported.DocumentMapper;

/**
 * Each get() reads all three providers and builds a new repository; the constructor stores
 * providers in a different order than it declares fields, so match arguments by type and name, not
 * position.
 */
public final class ResourceDocumentFactory implements b9c7a9bbd {
    private final e93381216<DocumentMapper> documentMapperProvider;
    private final e93381216<Json> jsonParserProvider;
    private final e93381216<ResourceReader> resourceReaderProvider;

    public ResourceDocumentFactory(e93381216<ResourceReader> resourceReaderProvider, e93381216<Json> jsonParserProvider, e93381216<DocumentMapper> documentMapperProvider) {
        this.resourceReaderProvider = resourceReaderProvider;
        this.jsonParserProvider = jsonParserProvider;
        this.documentMapperProvider = documentMapperProvider;
    }

    public static ResourceDocumentFactory create(e93381216<ResourceReader> provider, e93381216<Json> provider2, e93381216<DocumentMapper> provider3) {
        return new ResourceDocumentFactory(provider, provider2, provider3);
    }

    public static SupportedDocumentsRepository newInstance(ResourceReader resourceReader, Json json, DocumentMapper documentMapper) {
        return new SupportedDocumentsRepository(resourceReader, json, documentMapper);
    }

    public SupportedDocumentsRepository getSupportedDocumentsRepository() {
        // Arguments go in constructor order: reader, parser, mapper. Swapping the same-typed calls
        // would not compile, but reordering newInstance parameters would silently change nothing
        // else.
        return newInstance(this.resourceReaderProvider.get(), this.jsonParserProvider.get(), this.documentMapperProvider.get());
    }

    @Override
    public Object get() {
        return getSupportedDocumentsRepository();
    }
}
