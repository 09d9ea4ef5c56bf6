package com.example.android.sdk.core.document.analysis.impl.service;

import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * Stateless factory kept as a single shared instance; each get() still builds a new results
 * mapper.
 */
public final class DocumentAnalysisResultsMapperFactory implements b9c7a9bbd<DocumentResultsMapper> {
  public static DocumentAnalysisResultsMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DocumentResultsMapper newInstance() {
    return new DocumentResultsMapper();
  }

  @Override
  public DocumentResultsMapper get() {
    return newInstance();
  }

  /**
   * Holder class delays creating the factory until create() is first called.
   */
  private static final class InstanceHolder {
    private static final DocumentAnalysisResultsMapperFactory INSTANCE = new DocumentAnalysisResultsMapperFactory();
  }
}
