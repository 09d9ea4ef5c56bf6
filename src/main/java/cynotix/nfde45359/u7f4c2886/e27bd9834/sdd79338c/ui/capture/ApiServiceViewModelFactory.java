/*
 * Builds ApiServiceViewModel objects for Dagger. provide() asks the stored provider for a
 * DocumentUploader and passes it to newInstance, and get() delegates to provide(). Every call
 * creates a new view model. Whether the uploader is shared between view models depends on how its
 * provider is scoped.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;

public final class ApiServiceViewModelFactory implements Factory {
    private final Provider<DocumentUploader> apiServiceProvider;


    public ApiServiceViewModelFactory(Provider<DocumentUploader> apiServiceProvider) {

        this.apiServiceProvider = apiServiceProvider;
    }

    public static ApiServiceViewModelFactory create(Provider<DocumentUploader> apiServiceProvider) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new ApiServiceViewModelFactory(apiServiceProvider);
    }

    public static ApiServiceViewModel newInstance(DocumentUploader documentUploader) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new ApiServiceViewModel(documentUploader);
    }

    @Override
    public Object get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return provide();
    }


    public ApiServiceViewModel provide() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return newInstance(apiServiceProvider.get());
    }
}
