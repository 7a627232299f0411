package com.normera.app.data.repositories.impl

import android.content.Context
import android.util.Log
import com.normera.app.data.api.SyncApiService
import com.normera.app.data.api.SyncChanges
import com.normera.app.data.api.SyncEntity
import com.normera.app.data.api.SyncOperation
import com.normera.app.data.api.SyncStatus
import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.sync.ImageDownloader
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.sync.MultiBackendSync
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class SyncRepositoryImpl(
    private val context: Context,
    private val syncApiService: SyncApiService,
    private val deviceIdProvider: DeviceIdProvider,
    private val jsonDataManager: JsonDataManager,
    private val imageDownloader: ImageDownloader
) : SyncRepository {
    private suspend fun downloadImagesLocally(changes: SyncChanges) {
        // An exception escaping one list skips the lists after it; it is only logged, never thrown
        // to the caller.
        try {
        downloadImagesLocallyCollect(changes.laicMembers) { listOf(it.photoUrl) }
        downloadImagesLocallyCollect(changes.pastoralMembers) { listOf(it.photoUrl) }
        downloadImagesLocallyCollect(changes.annonces) { listOf(it.imageUrl, it.fichierJoint) }
        downloadImagesLocallyCollect(changes.activites) { listOf(it.image, it.fichierJoint) }
        } catch (e: Exception) {
            Log.w("SyncRepo", "downloadImagesLocally failed: ${e.message}")
        }
    }

    // Caches the files picked from every entity that is not being deleted; a failed download is skipped.
    private suspend fun <T> downloadImagesLocallyCollect(list: List<SyncEntity<T>>, pick: (T) -> List<String?>) {
        for (entity in list) {
            if (entity.operation == SyncOperation.DELETE) continue
            for (url in pick(entity.entity)) {
                try {
                    imageDownloader.downloadToCache(url)
                } catch (e: Exception) {
                }
            }
        }
    }


override suspend fun getSyncStatus(): kotlin.Result<SyncStatus> = try {
    val response = syncApiService.getSyncStatus()
    
    if (response.isSuccessful && response.body()?.success == true) {
    // A success flag with null data is still a failure; data of another type throws in the cast
    // and is returned as a failure by the outer catch.
    val body = response.body()?.data as SyncStatus? ?: return kotlin.Result.failure(Exception("Empty status data"))
        kotlin.Result.success(body)
    } else {
        val errorMsg = response.body()?.error ?: "Failed to get sync status: ${response.code()}"
        kotlin.Result.failure(Exception(errorMsg))
    }
} catch (e: Exception) {
    kotlin.Result.failure(e)
}
    
override fun observeSyncStatus(): Flow<SyncStatus> = flow {
    while (true) {
        try {
            // A failed status emits nothing, so collectors keep the last value until a later poll
            // succeeds.
            getSyncStatus().onSuccess { status ->
                emit(status)
            }
        } catch (e: Exception) {
            Log.w("SyncRepository", "observeSyncStatus error: ${e.message}")
        }
        // Polls every ten seconds, even after a failure, and never ends on its own; it stops only
        // when the collector is cancelled.
        delay(10_000L)
    }
}
override suspend fun markForSync(entityType: String, entityId: Long, operation: String) {
    // Charger l'entité et enregistrer le changement, puis déclencher la synchro
    val entity = loadEntityForSync(entityType, entityId)
    if (entity != null) {
        val deviceId = deviceIdProvider.getDeviceId()
        jsonDataManager.recordChange(entity, operation, deviceId)
    }
    // Sync is forced even when the entity could not be loaded and no change was recorded.
    MultiBackendSync.syncNow(context, entityType, force = true)
}
}
