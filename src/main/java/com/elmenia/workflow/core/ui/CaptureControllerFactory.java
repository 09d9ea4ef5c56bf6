/*
 * Builds a CaptureController from ten injected dependencies, following the Dagger factory pattern.
 * The static create method stores one Provider per dependency. Each call to get or provide asks
 * every provider for a value and hands the values to newInstance, which calls the
 * CaptureController constructor. No instance is cached here, so every call yields a new
 * CaptureController. Whether its dependencies are shared depends on what each provider returns.
 */
package com.elmenia.workflow.core.ui;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.workflow.core.factory.WorkflowPoller;
import cynotix.nfde45359.workflow.core.ui.CaptureController;
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.PoaCompletion;
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.MotionFlowProcessor;
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.RetryTaskProcessor;
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.SelfieIntroTaskHandler;
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.BackstackPresenter;
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.CaptureDocumentPresenter;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;
import com.sdk.android.core.network.remote.network.ThrowableErrorMapper;

public final class CaptureControllerFactory implements Factory {
    private final Provider<BackstackPresenter> backstackEventsProcessorProvider;
    private final Provider<CaptureDocumentPresenter> displayDocumentCaptureFlowProcessorProvider;
    private final Provider<MotionFlowProcessor> displayMotionFlowProcessorProvider;
    private final Provider<SelfieIntroTaskHandler> displayFaceCaptureFlowProcessorProvider;
    private final Provider<Navigator2> navigatorProvider;
    private final Provider<PoaCompletion> poaFlowProcessorProvider;
    private final Provider<RetryTaskProcessor> retryTaskProcessorProvider;
    private final Provider<SchedulerProvider> schedulersProvider;
    private final Provider<ThrowableErrorMapper> workflowHttpExceptionMapperProvider;
    private final Provider<WorkflowPoller> workflowPollerProvider;

    /**
     * Parameters arrive in constructor order, not field order. Several field names differ from the
     * types they hold; for example, the fifth parameter, a SelfieIntroTaskHandler provider, goes
     * into displayFaceCaptureFlowProcessorProvider. Keep this mapping aligned with provide when
     * reordering.
     */
    public CaptureControllerFactory(Provider<WorkflowPoller> provider, Provider<SchedulerProvider> provider2, Provider<Navigator2> provider3, Provider<BackstackPresenter> provider4, Provider<SelfieIntroTaskHandler> provider5, Provider<MotionFlowProcessor> provider6, Provider<CaptureDocumentPresenter> provider7, Provider<RetryTaskProcessor> provider8, Provider<PoaCompletion> provider9, Provider<ThrowableErrorMapper> provider10) {
        this.workflowPollerProvider = provider;
        this.schedulersProvider = provider2;
        this.navigatorProvider = provider3;
        this.backstackEventsProcessorProvider = provider4;
        this.displayFaceCaptureFlowProcessorProvider = provider5;
        this.displayMotionFlowProcessorProvider = provider6;
        this.displayDocumentCaptureFlowProcessorProvider = provider7;
        this.retryTaskProcessorProvider = provider8;
        this.poaFlowProcessorProvider = provider9;
        this.workflowHttpExceptionMapperProvider = provider10;
    }

    /**
     * Static entry point that generated component code can call instead of the constructor. It
     * takes the same ten providers in the same order and does nothing but forward them.
     */
    public static CaptureControllerFactory create(Provider<WorkflowPoller> provider, Provider<SchedulerProvider> provider2, Provider<Navigator2> provider3, Provider<BackstackPresenter> provider4, Provider<SelfieIntroTaskHandler> provider5, Provider<MotionFlowProcessor> provider6, Provider<CaptureDocumentPresenter> provider7, Provider<RetryTaskProcessor> provider8, Provider<PoaCompletion> provider9, Provider<ThrowableErrorMapper> provider10) {
        return new CaptureControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Constructs the controller directly from ready instances, bypassing the providers. Its
     * argument order must match the CaptureController constructor exactly, since provide relies on
     * it.
     */
    public static CaptureController newInstance(WorkflowPoller workflowPoller, SchedulerProvider schedulerProvider, Navigator2 navigator2, BackstackPresenter backstackPresenter, SelfieIntroTaskHandler selfieIntroTaskHandler, MotionFlowProcessor motionFlowProcessor, CaptureDocumentPresenter captureDocumentPresenter, RetryTaskProcessor retryTaskProcessor, PoaCompletion poaCompletion, ThrowableErrorMapper throwableErrorMapper) {
        return new CaptureController(workflowPoller, schedulerProvider, navigator2, backstackPresenter, selfieIntroTaskHandler, motionFlowProcessor, captureDocumentPresenter, retryTaskProcessor, poaCompletion, throwableErrorMapper);
    }

    /**
     * Returns Object because Factory is used here without a type argument; callers that need the
     * typed result can call provide instead.
     */
    @Override
    public Object get() {
        return provide();
    }

    /**
     * Calls get once on each provider per invocation, in the same order as the constructor
     * parameters. If any provider throws, no controller is built and later providers are not
     * queried.
     */
    public CaptureController provide() {
        return newInstance(this.workflowPollerProvider.get(), this.schedulersProvider.get(), this.navigatorProvider.get(), this.backstackEventsProcessorProvider.get(), this.displayFaceCaptureFlowProcessorProvider.get(), this.displayMotionFlowProcessorProvider.get(), this.displayDocumentCaptureFlowProcessorProvider.get(), this.retryTaskProcessorProvider.get(), this.poaFlowProcessorProvider.get(), this.workflowHttpExceptionMapperProvider.get());
    }
}
