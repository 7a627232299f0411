/*
 * Declares a single hook that fills the dependencies of an already constructed AutoSyncService in
 * place.
 */
package com.normera.app.services;

public interface AutoSyncService_GeneratedInjector {
  void injectAutoSyncService(AutoSyncService autoSyncService);
}
