/*
 * Creates InteractiveTaskProcessor objects for Dagger from three providers: a navigator, a
 * task-completion submission use case and a PermissionsFlowHelper. The factory keeps only the
 * providers. get goes through provideInstance, which pulls one value from each provider and passes
 * them to newInstance, so every call builds a fresh processor. The PermissionsFlowHelper it
 * receives can come from PermissionsFlowHelperFactory in this package.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;

public final class InteractiveTaskProcessorFactory implements Factory {
    private final Provider<Navigator2> navigatorProvider;
    private final Provider<PermissionsFlowHelper> permissionsFlowHelperProvider;
    private final Provider<SubmitTaskCompletionUseCase> submitTaskCompletionUseCaseProvider;

    /**
     * Arguments arrive as navigator, use case, permissions helper, and create, newInstance and the
     * processor constructor all keep this order.
     */
    public InteractiveTaskProcessorFactory(Provider<Navigator2> navigatorProvider, Provider<SubmitTaskCompletionUseCase> submitTaskCompletionUseCaseProvider, Provider<PermissionsFlowHelper> permissionsFlowHelperProvider) {
        this.navigatorProvider = navigatorProvider;
        this.submitTaskCompletionUseCaseProvider = submitTaskCompletionUseCaseProvider;
        this.permissionsFlowHelperProvider = permissionsFlowHelperProvider;
    }

    public static InteractiveTaskProcessorFactory create(Provider<Navigator2> provider, Provider<SubmitTaskCompletionUseCase> provider2, Provider<PermissionsFlowHelper> provider3) {
        return new InteractiveTaskProcessorFactory(provider, provider2, provider3);
    }

    public static InteractiveTaskProcessor newInstance(Navigator2 navigator2, SubmitTaskCompletionUseCase submitTaskCompletionUseCase, PermissionsFlowHelper permissionsFlowHelper) {
        return new InteractiveTaskProcessor(navigator2, submitTaskCompletionUseCase, permissionsFlowHelper);
    }

    @Override
    public Object get() {
        return provideInstance();
    }

    /**
     * This is the typed counterpart of get, and the providers are resolved anew on each call.
     */
    public InteractiveTaskProcessor provideInstance() {
        return newInstance(this.navigatorProvider.get(), this.submitTaskCompletionUseCaseProvider.get(), this.permissionsFlowHelperProvider.get());
    }
}
