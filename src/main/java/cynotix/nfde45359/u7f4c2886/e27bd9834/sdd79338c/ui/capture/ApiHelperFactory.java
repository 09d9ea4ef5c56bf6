/*
 * Builds ApiHelper objects for Dagger. provide(), and the untyped get() that delegates to it, pull
 * a DocumentUploader from the stored provider and pass it to newInstance. newInstance constructs a
 * new ApiHelper on every call, and callers that already hold an uploader can use it directly.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;

public final class ApiHelperFactory implements Factory {
    private final Provider<DocumentUploader> apiServiceProvider;

    public ApiHelperFactory(Provider<DocumentUploader> apiServiceProvider) {

        this.apiServiceProvider = apiServiceProvider;
    }

    public static ApiHelperFactory create(Provider<DocumentUploader> apiServiceProvider) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new ApiHelperFactory(apiServiceProvider);
    }

    public static ApiHelper newInstance(DocumentUploader documentUploader) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new ApiHelper(documentUploader);
    }

    @Override
    public Object get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return provide();
    }

    public ApiHelper provide() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return newInstance(apiServiceProvider.get());
    }
}
