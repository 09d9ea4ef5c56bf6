/*
 * Dagger factory that builds a CreateDocumentUseCase from an NfcDataRepository supplied by an
 * injected provider. create stores the provider, get forwards to provide, and newInstance is the
 * static path for callers that already hold a repository.
 */
package app.sdk.workflow.core.ui.faceupload.nfc;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.mobile.feature.core.ui.screens.NfcDataRepository;

public final class CreateDocumentUseCaseFactory implements Factory<CreateDocumentUseCase> {
    private final Provider<NfcDataRepository> nfcDataRepositoryProvider;

    public CreateDocumentUseCaseFactory(Provider<NfcDataRepository> nfcDataRepositoryProvider) {
        this.nfcDataRepositoryProvider = nfcDataRepositoryProvider;
    }

    public static CreateDocumentUseCaseFactory create(Provider<NfcDataRepository> nfcDataRepositoryProvider) {
        return new CreateDocumentUseCaseFactory(nfcDataRepositoryProvider);
    }

    public static CreateDocumentUseCase newInstance(NfcDataRepository nfcDataRepository) {
        return new CreateDocumentUseCase(nfcDataRepository);
    }

    @Override
    public CreateDocumentUseCase get() {
        return provide();
    }

    public CreateDocumentUseCase provide() {
        // The repository is fetched from the provider on every call and wrapped in a new use case,
        // so this factory caches nothing.
        return newInstance(nfcDataRepositoryProvider.get());
    }
}
