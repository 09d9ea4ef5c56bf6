/*
 * Produces RetryTaskProcessor objects for Dagger, each holding a Navigator2 and a
 * SubmitTaskCompletionUseCase. The class keeps only the two providers. get calls provideInstance,
 * which reads both providers and passes them to newInstance, so every call builds a separate
 * processor.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;

public final class TaskCompletionPresenterFactory implements Factory {
    private final Provider<SubmitTaskCompletionUseCase> completionUseCaseProvider;
    private final Provider<Navigator2> navigatorProvider;

    public TaskCompletionPresenterFactory(Provider<Navigator2> navigatorProvider, Provider<SubmitTaskCompletionUseCase> completionUseCaseProvider) {
        this.navigatorProvider = navigatorProvider;
        this.completionUseCaseProvider = completionUseCaseProvider;
    }

    public static TaskCompletionPresenterFactory create(Provider<Navigator2> provider, Provider<SubmitTaskCompletionUseCase> provider2) {
        return new TaskCompletionPresenterFactory(provider, provider2);
    }

    /**
     * This static wrapper around the constructor skips the providers, so code that has already
     * resolved both dependencies can build a RetryTaskProcessor directly.
     */
    public static RetryTaskProcessor newInstance(Navigator2 navigator2, SubmitTaskCompletionUseCase submitTaskCompletionUseCase) {
        return new RetryTaskProcessor(navigator2, submitTaskCompletionUseCase);
    }

    @Override
    public Object get() {
        return provideInstance();
    }

    public RetryTaskProcessor provideInstance() {
        return newInstance(this.navigatorProvider.get(), this.completionUseCaseProvider.get());
    }
}
