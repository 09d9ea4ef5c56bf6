/*
 * Dagger factory that builds a RemoteSupportedDocumentsRepository. get() goes through
 * getApiDocumentLoader(), which reads all four providers, then through the static newInstance(),
 * which calls the repository constructor.
 */
package com.app.sdk.core.data.documents.repository.supported.remote.di;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.util.ResourceReader;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;
import com.app.sdk.core.data.documents.repository.supported.DocumentMapper;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.e02b85306.ze108e71e.ae163abd5.fc3113f62.RemoteSupportedDocumentsRepository;

/**
 * Builds a new remote supported-documents repository per get(), pulling a fresh value from each
 * of the four providers every time; the repository reads the list through the uploader.
 */
public final class ApiDocumentFactory implements Factory {
    private final Provider<DocumentMapper> documentMapperProvider;
    private final Provider<DocumentUploader> apiServiceProvider;
    private final Provider<Json> jsonParserProvider;
    private final Provider<ResourceReader> resourceReaderProvider;

    /**
     * The parameter order here, and in create() and newInstance(), is reader, JSON, uploader,
     * mapper. This order is not the order the fields are declared in, so match it by parameter
     * type when you change any call.
     */
    public ApiDocumentFactory(Provider<ResourceReader> resourceReaderProvider, Provider<Json> jsonParserProvider, Provider<DocumentUploader> apiServiceProvider, Provider<DocumentMapper> documentMapperProvider) {
        this.resourceReaderProvider = resourceReaderProvider;
        this.jsonParserProvider = jsonParserProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.documentMapperProvider = documentMapperProvider;
    }

    /**
     * Static entry point for the generated component. It only forwards to the constructor and
     * keeps the same provider order.
     */
    public static ApiDocumentFactory create(Provider<ResourceReader> provider, Provider<Json> provider2, Provider<DocumentUploader> provider3, Provider<DocumentMapper> provider4) {
        return new ApiDocumentFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static constructor path, also usable without providers. The repository itself is built from
     * the DocumentUploader argument.
     */
    public static RemoteSupportedDocumentsRepository newInstance(ResourceReader resourceReader, Json json, DocumentUploader documentUploader, DocumentMapper documentMapper) {
        return new RemoteSupportedDocumentsRepository(documentUploader);
    }

    /**
     * Calls get() on the providers in the order reader, JSON, uploader, mapper. Each call may
     * create a new object or return a shared one, depending on how the graph binds that type.
     */
    public RemoteSupportedDocumentsRepository getApiDocumentLoader() {
        return newInstance(this.resourceReaderProvider.get(), this.jsonParserProvider.get(), this.apiServiceProvider.get(), this.documentMapperProvider.get());
    }

    /**
     * Untyped Factory contract. Nothing is cached here, so scoping has to be applied by the
     * caller's graph.
     */
    @Override
    public Object get() {
        return getApiDocumentLoader();
    }
}
