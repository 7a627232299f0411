/*
 * Keeps one running counter per share type, together with the time it last changed.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normera.app.data.model.ShareCount

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Dao
interface ShareCountDao {

    @Query("SELECT * FROM share_count WHERE type = :type")
    suspend fun getByType(type: String): ShareCount?

    @Query("SELECT * FROM share_count ORDER BY type")
    suspend fun getAll(): List<ShareCount>

    /**
     * COALESCE reads the current count, or 0, and adds 1, so the first call writes 1 and the next
     * writes 2. updatedAt defaults to the call time, formatted in the device's time zone with
     * Locale.US.
     */
    @Query("INSERT OR REPLACE INTO share_count (type, count, updatedAt) VALUES (:type, COALESCE((SELECT count FROM share_count WHERE type = :type), 0) + 1, :updatedAt)")
    suspend fun increment(type: String, updatedAt: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))

    /**
     * Returns null when no row exists for the type.
     */
    @Query("SELECT count FROM share_count WHERE type = :type")
    suspend fun getCount(type: String): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(shareCount: ShareCount)

    @Query("DELETE FROM share_count")
    suspend fun deleteAll()
}
