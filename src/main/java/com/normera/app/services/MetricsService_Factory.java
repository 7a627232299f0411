/*
 * Builds MetricsService objects from a Context and an AnnonceMetricsDao. The DAO comes from its
 * own provider, so MetricsService receives it ready-made instead of obtaining it itself. get()
 * resolves both providers and forwards them to newInstance. The create overloads differ only in
 * accepting javax.inject or dagger.internal providers.
 */
package com.normera.app.services;

import android.content.Context;

import com.normera.app.data.dao.AnnonceMetricsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MetricsService_Factory implements Factory<MetricsService> {
  private final Provider<Context> contextProvider;

  private final Provider<AnnonceMetricsDao> metricsDaoProvider;

  public MetricsService_Factory(Provider<Context> contextProvider,
      Provider<AnnonceMetricsDao> metricsDaoProvider) {
    this.contextProvider = contextProvider;
    this.metricsDaoProvider = metricsDaoProvider;
  }

  @Override
  public MetricsService get() {
    return newInstance(contextProvider.get(), metricsDaoProvider.get());
  }

  public static MetricsService_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnnonceMetricsDao> metricsDaoProvider) {
    return new MetricsService_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(metricsDaoProvider));
  }

  public static MetricsService_Factory create(Provider<Context> contextProvider,
      Provider<AnnonceMetricsDao> metricsDaoProvider) {
    return new MetricsService_Factory(contextProvider, metricsDaoProvider);
  }

  /**
   * Bypasses the providers, so other wiring can supply a Context and DAO directly.
   */
  public static MetricsService newInstance(Context context, AnnonceMetricsDao metricsDao) {
    return new MetricsService(context, metricsDao);
  }
}
