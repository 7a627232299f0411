/*
 * Room data access for notifications. A null destinataireId makes a notification visible to every
 * user, so each per-user query includes those rows. Read state is stored once per row in estLue,
 * with 0 meaning unread and 1 meaning read. Lists are newest dateEnvoi first, and cleanup removes
 * expired rows by timestamp.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.Notification
import com.normera.app.data.model.PrioriteNotification
import com.normera.app.data.model.TypeNotification
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    
    /**
     * Returns the user's own notifications plus every notification with a null destinataireId.
     */
    @Query("SELECT * FROM notifications WHERE destinataireId = :userId OR destinataireId IS NULL ORDER BY dateEnvoi DESC")
    fun getNotificationsByUser(userId: Int): Flow<List<Notification>>
    
    /**
     * Same set as getNotificationsByUser, restricted to rows where estLue is 0.
     */
    @Query("SELECT * FROM notifications WHERE (destinataireId = :userId OR destinataireId IS NULL) AND estLue = 0 ORDER BY dateEnvoi DESC")
    fun getUnreadNotificationsByUser(userId: Int): Flow<List<Notification>>
    
    @Query("SELECT * FROM notifications ORDER BY dateEnvoi DESC")
    fun getAllNotifications(): Flow<List<Notification>>
    
    @Query("SELECT * FROM notifications WHERE type = :type ORDER BY dateEnvoi DESC")
    fun getNotificationsByType(type: TypeNotification): Flow<List<Notification>>
    
    @Query("SELECT * FROM notifications WHERE priorite = :priorite ORDER BY dateEnvoi DESC")
    fun getNotificationsByPriorite(priorite: PrioriteNotification): Flow<List<Notification>>
    
    /**
     * Has no conflict strategy, so Room's default abort applies and inserting a duplicate key
     * throws instead of replacing.
     */
    @Insert
    suspend fun insertNotification(notification: Notification): Long
    
    @Update
    suspend fun updateNotification(notification: Notification)
    
    @Delete
    suspend fun deleteNotification(notification: Notification)
    
    @Query("DELETE FROM notifications WHERE id = :id")
    suspend fun deleteNotificationById(id: Int)
    
    /**
     * Sets the read flag on one row only. An unknown id changes nothing.
     */
    @Query("UPDATE notifications SET estLue = 1 WHERE id = :id")
    suspend fun markAsRead(id: Int)
    
    /**
     * estLue is stored once per row, so marking a notification with a null destinataireId as read
     * marks it read for every user.
     */
    @Query("UPDATE notifications SET estLue = 1 WHERE destinataireId = :userId OR destinataireId IS NULL")
    suspend fun markAllAsReadForUser(userId: Int)
    
    /**
     * Also deletes notifications with a null destinataireId, which removes them for all users.
     */
    @Query("DELETE FROM notifications WHERE destinataireId = :userId OR destinataireId IS NULL")
    suspend fun deleteAllNotificationsForUser(userId: Int)
    
    /**
     * Rows with a null dateExpiration are never removed. The comparison is strict, so a row
     * expiring at exactly currentTime stays.
     */
    @Query("DELETE FROM notifications WHERE dateExpiration IS NOT NULL AND dateExpiration < :currentTime")
    suspend fun deleteExpiredNotifications(currentTime: Long)
    
    /**
     * Same filter as getUnreadNotificationsByUser, returned as a count.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE (destinataireId = :userId OR destinataireId IS NULL) AND estLue = 0")
    suspend fun getUnreadCount(userId: Int): Int
    
    /**
     * Counts read and unread notifications together, over the same user-or-broadcast set.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE destinataireId = :userId OR destinataireId IS NULL")
    suspend fun getTotalCount(userId: Int): Int
}
