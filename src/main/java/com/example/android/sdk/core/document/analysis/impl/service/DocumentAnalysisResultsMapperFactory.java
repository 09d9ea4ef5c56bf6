/*
 * Supplies DocumentResultsMapper objects for dependency injection through one shared factory
 * instance whose get delegates to newInstance, so each call yields a new mapper.
 */
package com.example.android.sdk.core.document.analysis.impl.service;

import dagger.internal.Factory;

public final class DocumentAnalysisResultsMapperFactory implements Factory<DocumentResultsMapper> {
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
   * The JVM builds INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final DocumentAnalysisResultsMapperFactory INSTANCE = new DocumentAnalysisResultsMapperFactory();
  }
}
