package com.app.mobile.workflow.internal.workflow.docs.impl;

import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsRepository;
import dagger.internal.Factory;

/** Makes the workflow's supported-documents store; it needs nothing from the graph. */
public final class WorkflowSupportedDocumentsRepositoryFactory implements Factory<WorkflowSupportedDocumentsRepository> {
    private static final WorkflowSupportedDocumentsRepositoryFactory INSTANCE = new WorkflowSupportedDocumentsRepositoryFactory();

    public static WorkflowSupportedDocumentsRepositoryFactory create() {
        return INSTANCE;
    }

    @Override
    public WorkflowSupportedDocumentsRepository get() {
        return new WorkflowSupportedDocumentsRepository();
    }
}
