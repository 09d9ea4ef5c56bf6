package cynotix.nfde45359.u3c94f30d.p599e7ee7.di

import android.content.Context
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.sdk.verification.document.model.details.DefaultStore
import app.sdk.workflow.core.ui.faceupload.nfc.CreateDocumentUseCaseFactory
import app.sdk.workflow.core.ui.faceupload.nfc.DocumentPresenterFactory
import com.app.mobile.feature.core.ui.screens.NfcDataRepository
import com.app.mobile.sdk.capture.core.di.AppComponent
import com.app.mobile.sdk.capture.core.di.RxSchedulerMapper
import com.app.platform.sdk.module.feature.permissions.StorageFactory
import com.app.platform.sdk.module.feature.storage.Storage
import com.app.workflow.core.ui.WorkflowFragment
import com.dallavex.android.sdk.capture.internal.navigation.Navigator
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.dallavex.workflow.core.launcher.ActivityRouterFactory
import com.dallavex.workflow.core.launcher.ActivityRouterFactoryImpl
import com.elmenia.workflow.core.ui.CaptureControllerFactory
import com.sdk.android.core.network.remote.network.ThrowableErrorMapper
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.CaptureDocumentFactory
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.ContextNavigatorFactory
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.DocumentCaptureInteractor
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.InteractiveTaskProcessorFactory
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.PermissionsFlowHelper
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.PermissionsFlowHelperFactory
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.SelfieIntroTaskHandler
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.SubmitTaskFactory
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.TaskCompletionHandlerFactory
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.TaskCompletionPresenterFactory
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import cynotix.nfde45359.workflow.core.factory.WorkflowPoller
import cynotix.nfde45359.workflow.core.ui.CaptureController
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The component of [WorkflowComponentViewModel], written as Dagger would generate it from its
 * modules (ClientFactory, RxSchedulerMapper) and the graph it depends on: one navigation and one
 * controller per component (ViewModelScope), the processors built by their factories.
 */
internal object DaggerWorkflowComponentViewModel {

    fun factory(): WorkflowComponentViewModel.Factory = Factory

    private object Factory : WorkflowComponentViewModel.Factory {
        override fun create(appComponent: AppComponent): WorkflowComponentViewModel = Component(appComponent)
    }

    private class Component(private val appComponent: AppComponent) : WorkflowComponentViewModel() {
        private val contextProvider = Provider<Context> { appComponent.applicationContext() }
        private val schedulersProvider = Provider<SchedulerProvider> { appComponent.schedulersProvider() }
        private val navigationProvider: Provider<Navigator> = DoubleCheck.provider(Provider { RxSchedulerMapper.provideSchedulers(schedulersProvider.get()) })
        private val navigatorProvider = Provider<Navigator2> { RxSchedulerMapper.provideNavigation(navigationProvider.get()) }
        private val workflowRunId get() = ClientFactory.provideWorkflowConfig(appComponent.onfidoConfig()).workflowRunId
        private val submitTaskCompletionProvider = Provider {
            SubmitTaskCompletionUseCase(workflowRunId, ClientFactory.provideWorkflowApi(appComponent.onfidoFetcher()))
        }
        private val permissionsFlowHelperProvider = Provider<PermissionsFlowHelper> {
            PermissionsFlowHelperFactory.newInstance(
                navigatorProvider.get(),
                StorageFactory.newInstance(appComponent.applicationContext(), Storage(appComponent.applicationContext(), appComponent.getJsonParser())),
            )
        }

        private val controllerProvider: Provider<CaptureController> = DoubleCheck.provider(Provider {
            val navigator = navigatorProvider.get()
            CaptureControllerFactory.newInstance(
                WorkflowPoller(workflowRunId, ClientFactory.provideWorkflowApi(appComponent.onfidoFetcher()), appComponent.onfidoTokenProvider(), schedulersProvider.get()),
                schedulersProvider.get(),
                navigator,
                ContextNavigatorFactory.newInstance(contextProvider.get(), navigator),
                SelfieIntroTaskHandler(
                    contextProvider.get(),
                    InteractiveTaskProcessorFactory.newInstance(navigator, submitTaskCompletionProvider.get(), permissionsFlowHelperProvider.get()),
                    permissionsFlowHelperProvider.get(),
                    navigator,
                    submitTaskCompletionProvider.get(),
                ),
                SubmitTaskFactory.newInstance(navigator, submitTaskCompletionProvider.get()),
                CaptureDocumentFactory.newInstance(
                    navigator,
                    permissionsFlowHelperProvider.get(),
                    DocumentCaptureInteractor(
                        DefaultStore(),
                        DocumentPresenterFactory.newInstance(
                            navigator,
                            CreateDocumentUseCaseFactory.newInstance(NfcDataRepository(appComponent.onfidoApi(), appComponent.getJsonParser())),
                        ),
                        navigator,
                        submitTaskCompletionProvider.get(),
                    ),
                    appComponent.workflowSupportedDocumentsStore(),
                ),
                TaskCompletionPresenterFactory.newInstance(navigator, submitTaskCompletionProvider.get()),
                TaskCompletionHandlerFactory.newInstance(navigator, submitTaskCompletionProvider.get()),
                ThrowableErrorMapper(appComponent.getJsonParser()),
            )
        })

        override val workflowViewModel: CaptureController get() = controllerProvider.get()

        override fun inject(workflowFragment: WorkflowFragment) {
            workflowFragment.captureLauncherFactory =
                ActivityRouterFactoryImpl.create(ActivityRouterFactory.create(contextProvider, navigatorProvider)).get()
            workflowFragment.navigationManagerHolder = navigationProvider.get().navigationManagerHolder
        }
    }
}
