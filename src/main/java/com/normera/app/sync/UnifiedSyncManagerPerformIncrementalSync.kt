package com.normera.app.sync

private suspend fun UnifiedSyncManager.performIncrementalSync(
    errors: MutableList<String>,
    startTime: Long
): SyncSummary {
    // MySQL incremental sync (upload local changes first, then download)
    val uploaded = try {
        val uploadResult = syncRepository.uploadChanges()
        if (uploadResult.isFailure) {
            errors.add("Incremental upload: ${uploadResult.exceptionOrNull()?.message}")
            0
        } else {
            uploadResult.getOrNull()?.syncedCount ?: 0
        }
    } catch (e: Exception) {
        errors.add("Incremental upload exception: ${e.message}")
        0
    }

    // Download still runs after a failed upload. Changes go into Room before being counted, so if
    // applying them throws, this counts 0.
    val downloaded = try {
        val downloadResult = syncRepository.downloadChanges()
        if (downloadResult.isSuccess) {
            val changes = downloadResult.getOrNull()!!
            applyMysqlChangesToRoom(changes)
            countChanges(changes)
        } else {
            errors.add("Incremental download: ${downloadResult.exceptionOrNull()?.message}")
            0
        }
    } catch (e: Exception) {
        errors.add("Incremental download exception: ${e.message}")
        0
    }

    // Firebase Firestore + Realtime Database incremental sync
    val firebaseLastSync = effectiveFirebaseLastSync()
    var firebaseDownloaded = 0

    try {
        // The Firestore count is kept even if the RTDB step below throws; both failures are added
        // to errors.
        firebaseDownloaded += firestoreToRoomBridge.syncAllToRoom(firebaseLastSync)
    } catch (e: Exception) {
        errors.add("Firebase incremental: ${e.message}")
    }

    try {
        firebaseDownloaded += rtdbToRoomBridge.syncAllToRoom(firebaseLastSync)
    } catch (e: Exception) {
        errors.add("RTDB incremental: ${e.message}")
    }

    if (firebaseDownloaded > 0) {
        // A cutoff of 0 means there was no earlier Firebase sync, so this pass is recorded as full
        // even on the incremental path.
        recordFirebaseSync(wasFullSync = firebaseLastSync == 0L)
    }

    return SyncSummary(
        mysqlUploaded = uploaded,
        mysqlDownloaded = downloaded,
        firebaseDownloaded = firebaseDownloaded,
        errors = errors,
        success = errors.isEmpty(),
        duration = System.currentTimeMillis() - startTime
    )
}
