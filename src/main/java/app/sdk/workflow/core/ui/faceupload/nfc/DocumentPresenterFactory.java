/*
 * Dagger factory that assembles a DocumentProcessor from a Navigator2 and a CreateDocumentUseCase,
 * each pulled from its own provider. create stores both providers, get delegates to provide, and
 * provide resolves them and hands them to newInstance, which callers can also use directly with
 * ready instances.
 */
package app.sdk.workflow.core.ui.faceupload.nfc;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;

public final class DocumentPresenterFactory implements Factory<DocumentProcessor> {
    private final Provider<Navigator2> navigatorProvider;
    private final Provider<CreateDocumentUseCase> createDocumentUseCaseProvider;

    public DocumentPresenterFactory(Provider<Navigator2> navigatorProvider, Provider<CreateDocumentUseCase> createDocumentUseCaseProvider) {
        this.navigatorProvider = navigatorProvider;
        this.createDocumentUseCaseProvider = createDocumentUseCaseProvider;
    }

    public static DocumentPresenterFactory create(Provider<Navigator2> navigatorProvider, Provider<CreateDocumentUseCase> createDocumentUseCaseProvider) {
        return new DocumentPresenterFactory(navigatorProvider, createDocumentUseCaseProvider);
    }

    public static DocumentProcessor newInstance(Navigator2 navigator, CreateDocumentUseCase createDocumentUseCase) {
        return new DocumentProcessor(navigator, createDocumentUseCase);
    }

    @Override
    public DocumentProcessor get() {
        return provide();
    }

    public DocumentProcessor provide() {
        // The navigator is resolved before the use case, and a new processor is built on each
        // call.
        return newInstance(navigatorProvider.get(), createDocumentUseCaseProvider.get());
    }
}
