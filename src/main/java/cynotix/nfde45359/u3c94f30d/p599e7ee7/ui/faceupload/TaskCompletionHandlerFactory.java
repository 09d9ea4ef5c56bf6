/*
 * Produces PoaCompletion objects for Dagger from a Navigator2 provider and a
 * SubmitTaskCompletionUseCase provider. Each get goes through provideInstance, which resolves both
 * providers and calls newInstance, so every request makes a new PoaCompletion.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;

public final class TaskCompletionHandlerFactory implements Factory {
    private final Provider<SubmitTaskCompletionUseCase> completionUseCaseProvider;
    private final Provider<Navigator2> navigatorProvider;

    /**
     * The constructor takes the navigator first even though the use-case field is declared first.
     * create and newInstance use the same navigator-first order.
     */
    public TaskCompletionHandlerFactory(Provider<Navigator2> navigatorProvider, Provider<SubmitTaskCompletionUseCase> completionUseCaseProvider) {
        this.navigatorProvider = navigatorProvider;
        this.completionUseCaseProvider = completionUseCaseProvider;
    }

    public static TaskCompletionHandlerFactory create(Provider<Navigator2> provider, Provider<SubmitTaskCompletionUseCase> provider2) {
        return new TaskCompletionHandlerFactory(provider, provider2);
    }

    public static PoaCompletion newInstance(Navigator2 navigator2, SubmitTaskCompletionUseCase submitTaskCompletionUseCase) {
        return new PoaCompletion(navigator2, submitTaskCompletionUseCase);
    }

    @Override
    public Object get() {
        return provideInstance();
    }

    public PoaCompletion provideInstance() {
        return newInstance(this.navigatorProvider.get(), this.completionUseCaseProvider.get());
    }
}
