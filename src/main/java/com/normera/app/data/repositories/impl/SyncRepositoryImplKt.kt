@file:JvmName("SyncRepositoryImplKt")

package com.normera.app.data.repositories.impl

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Extension pour DataStore
private val Context.syncDataStore: DataStore<Preferences> by preferencesDataStore(name = "sync_preferences")
