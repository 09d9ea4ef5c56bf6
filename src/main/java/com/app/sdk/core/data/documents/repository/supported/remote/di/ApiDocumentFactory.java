package com.app.sdk.core.data.documents.repository.supported.remote.di;

import kotlinx.serialization.json.Json;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import com.app.sdk.flow.base.util.ResourceReader;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;
import com.app.sdk.core.data.documents.repository.supported.DocumentMapper;

/**
 * Builds a new ApiDocumentLoader per get(), pulling a fresh value from each of the four providers
 * every time.
 */
public final class ApiDocumentFactory implements b9c7a9bbd {
    private final e93381216<DocumentMapper> documentMapperProvider;
    private final e93381216<DocumentUploader> apiServiceProvider;
    private final e93381216<Json> jsonParserProvider;
    private final e93381216<ResourceReader> resourceReaderProvider;

    /**
     * Parameter order is reader, parser, uploader, mapper, and create() and newInstance() follow
     * it; keep all three in step when adding a dependency.
     */
    public ApiDocumentFactory(e93381216<ResourceReader> resourceReaderProvider, e93381216<Json> jsonParserProvider, e93381216<DocumentUploader> apiServiceProvider, e93381216<DocumentMapper> documentMapperProvider) {
        this.resourceReaderProvider = resourceReaderProvider;
        this.jsonParserProvider = jsonParserProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.documentMapperProvider = documentMapperProvider;
    }

    public static ApiDocumentFactory create(e93381216<ResourceReader> provider, e93381216<Json> provider2, e93381216<DocumentUploader> provider3, e93381216<DocumentMapper> provider4) {
        return new ApiDocumentFactory(provider, provider2, provider3, provider4);
    }

    public static ApiDocumentLoader newInstance(ResourceReader resourceReader, Json json, DocumentUploader documentUploader, DocumentMapper documentMapper) {
        return new ApiDocumentLoader(resourceReader, json, documentUploader, documentMapper);
    }

    public ApiDocumentLoader getApiDocumentLoader() {
        // The providers are read in constructor order, so any side effects of their get() calls
        // also happen in that order.
        return newInstance(this.resourceReaderProvider.get(), this.jsonParserProvider.get(), this.apiServiceProvider.get(), this.documentMapperProvider.get());
    }

    @Override
    public Object get() {
        return getApiDocumentLoader();
    }
}
