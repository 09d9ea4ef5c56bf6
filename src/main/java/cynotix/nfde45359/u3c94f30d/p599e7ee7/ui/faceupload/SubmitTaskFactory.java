/*
 * Produces MotionFlowProcessor objects for Dagger from a Navigator2 provider and a
 * SubmitTaskCompletionUseCase provider. get delegates to provideInstance, which resolves both
 * providers and passes them to newInstance, navigator first. No instance is cached, so each call
 * returns a new processor. The same two dependency types also feed the PoaCompletion and
 * RetryTaskProcessor factories in this package.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;

public final class SubmitTaskFactory implements Factory {
    private final Provider<Navigator2> navigatorProvider;
    private final Provider<SubmitTaskCompletionUseCase> submitTaskCompletionUseCaseProvider;

    public SubmitTaskFactory(Provider<Navigator2> navigatorProvider, Provider<SubmitTaskCompletionUseCase> submitTaskCompletionUseCaseProvider) {
        this.navigatorProvider = navigatorProvider;
        this.submitTaskCompletionUseCaseProvider = submitTaskCompletionUseCaseProvider;
    }

    public static SubmitTaskFactory create(Provider<Navigator2> provider, Provider<SubmitTaskCompletionUseCase> provider2) {
        return new SubmitTaskFactory(provider, provider2);
    }

    /**
     * provideInstance uses this for its typed result, while get exposes the same object as Object
     * through the raw Factory interface.
     */
    public static MotionFlowProcessor newInstance(Navigator2 navigator2, SubmitTaskCompletionUseCase submitTaskCompletionUseCase) {
        return new MotionFlowProcessor(navigator2, submitTaskCompletionUseCase);
    }

    @Override
    public Object get() {
        return provideInstance();
    }

    public MotionFlowProcessor provideInstance() {
        return newInstance(this.navigatorProvider.get(), this.submitTaskCompletionUseCaseProvider.get());
    }
}
