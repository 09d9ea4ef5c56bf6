/*
 * Supplies DocumentAnalysisNotifier objects for dependency injection; create hands out one shared
 * factory, while get and newInstance build a fresh notifier on every call, so nothing is cached.
 */
package com.example.android.sdk.core.document.analysis.impl.service;

import dagger.internal.Factory;

public final class DefaultConfigFactory implements Factory<DocumentAnalysisNotifier> {
  public static DefaultConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DocumentAnalysisNotifier newInstance() {
    return new DocumentAnalysisNotifier();
  }

  @Override
  public DocumentAnalysisNotifier get() {
    return newInstance();
  }

  /**
   * The JVM builds INSTANCE once, on first access through create, and class initialisation makes
   * that single construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final DefaultConfigFactory INSTANCE = new DefaultConfigFactory();
  }
}
