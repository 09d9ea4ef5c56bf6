/*
 * Builds a CaptureDocumentPresenter from four dependencies for Dagger's object graph. The factory
 * only keeps one Provider per dependency. get and provideInstance resolve all four providers each
 * time they are called and pass the results to newInstance, which calls the presenter constructor.
 * Nothing is cached here, so every request yields a new presenter. Whether the dependencies
 * themselves are shared depends on what each provider returns.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsStore;

public final class CaptureDocumentFactory implements Factory {
    private final Provider<DocumentCaptureInteractor> captureDocumentHelperProvider;
    private final Provider<Navigator2> navigatorProvider;
    private final Provider<PermissionsFlowHelper> permissionsFlowHelperProvider;
    private final Provider<WorkflowSupportedDocumentsStore> workflowSupportedDocumentsStoreProvider;

    /**
     * create, newInstance and the presenter constructor take arguments in this order: navigator,
     * permissions helper, capture interactor, documents store. The fields are declared in a
     * different order, which has no effect on the wiring.
     */
    public CaptureDocumentFactory(Provider<Navigator2> navigatorProvider, Provider<PermissionsFlowHelper> permissionsFlowHelperProvider, Provider<DocumentCaptureInteractor> captureDocumentHelperProvider, Provider<WorkflowSupportedDocumentsStore> workflowSupportedDocumentsStoreProvider) {
        this.navigatorProvider = navigatorProvider;
        this.permissionsFlowHelperProvider = permissionsFlowHelperProvider;
        this.captureDocumentHelperProvider = captureDocumentHelperProvider;
        this.workflowSupportedDocumentsStoreProvider = workflowSupportedDocumentsStoreProvider;
    }

    public static CaptureDocumentFactory create(Provider<Navigator2> provider, Provider<PermissionsFlowHelper> provider2, Provider<DocumentCaptureInteractor> provider3, Provider<WorkflowSupportedDocumentsStore> provider4) {
        return new CaptureDocumentFactory(provider, provider2, provider3, provider4);
    }

    public static CaptureDocumentPresenter newInstance(Navigator2 navigator2, PermissionsFlowHelper permissionsFlowHelper, DocumentCaptureInteractor documentCaptureInteractor, WorkflowSupportedDocumentsStore workflowSupportedDocumentsStore) {
        return new CaptureDocumentPresenter(navigator2, permissionsFlowHelper, documentCaptureInteractor, workflowSupportedDocumentsStore);
    }

    @Override
    public Object get() {
        return provideInstance();
    }

    public CaptureDocumentPresenter provideInstance() {
        // Each provider is queried on every call, and its value is passed straight through with no
        // caching in this class.
        return newInstance(this.navigatorProvider.get(), this.permissionsFlowHelperProvider.get(), this.captureDocumentHelperProvider.get(), this.workflowSupportedDocumentsStoreProvider.get());
    }
}
