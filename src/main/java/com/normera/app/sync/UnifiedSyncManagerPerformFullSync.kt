package com.normera.app.sync

private suspend fun UnifiedSyncManager.performFullSync(
    errors: MutableList<String>,
    startTime: Long
): SyncSummary {
    // MySQL sync (upload local changes first, then download)
    val mysqlUploaded = try {
        val uploadResult = syncRepository.uploadChanges()
        if (uploadResult.isFailure) {
            errors.add("MySQL upload: ${uploadResult.exceptionOrNull()?.message}")
            0
        } else {
            uploadResult.getOrNull()?.syncedCount ?: 0
        }
    } catch (e: Exception) {
        errors.add("MySQL upload exception: ${e.message}")
        0
    }

    val mysqlDownloaded = try {
        val downloadResult = syncRepository.downloadChanges()
        if (downloadResult.isSuccess) {
            val changes = downloadResult.getOrNull()!!
            applyMysqlChangesToRoom(changes)
            countChanges(changes)
        } else {
            errors.add("MySQL download: ${downloadResult.exceptionOrNull()?.message}")
            0
        }
    } catch (e: Exception) {
        errors.add("MySQL download exception: ${e.message}")
        0
    }

    // Firebase Firestore + Realtime Database sync
    val firebaseLastSync = effectiveFirebaseLastSync()
    // The cutoff is read once, so Firestore and RTDB are both queried from the same point.
    var firebaseDownloaded = 0

    // Each source sits in its own try, so one failure still lets the rest run; any entry in errors
    // makes success false.
    try {
        firebaseDownloaded += firestoreToRoomBridge.syncAllToRoom(firebaseLastSync)
    } catch (e: Exception) {
        errors.add("Firebase download: ${e.message}")
    }

    try {
        firebaseDownloaded += rtdbToRoomBridge.syncAllToRoom(firebaseLastSync)
    } catch (e: Exception) {
        errors.add("RTDB download: ${e.message}")
    }

    if (firebaseDownloaded > 0) {
        // This is recorded whenever either bridge returned rows, even if the other failed. A
        // cutoff of 0 marks the run as full.
        recordFirebaseSync(wasFullSync = firebaseLastSync == 0L)
    }

    return SyncSummary(
        mysqlUploaded = mysqlUploaded,
        mysqlDownloaded = mysqlDownloaded,
        firebaseDownloaded = firebaseDownloaded,
        errors = errors,
        success = errors.isEmpty(),
        duration = System.currentTimeMillis() - startTime
    )
}
