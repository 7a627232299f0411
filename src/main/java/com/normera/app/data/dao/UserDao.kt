package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User): Long

    @Delete
    suspend fun deleteUser(user: User)

    @Update
    suspend fun updateUser(user: User)

    @Query("SELECT * FROM users")
    fun getAllUsers(): Flow<List<User>>

    @Query("SELECT * FROM users WHERE id = :userId")
    suspend fun getUserById(userId: Int): User?

    @Query("SELECT * FROM users WHERE id = :userId")
    suspend fun getUserById(userId: Long): User?

    @Query("SELECT * FROM users WHERE email = :email AND password = :password")
    suspend fun login(email: String, password: String): User?

    @Query("SELECT * FROM users WHERE nomUtilisateur = :nomUtilisateur")
    suspend fun getUserByUsername(nomUtilisateur: String): User?

    @Query("SELECT * FROM users WHERE nomUtilisateur = :nomUtilisateur AND password = :password")
    suspend fun loginByUsername(nomUtilisateur: String, password: String): User?

    @Query("SELECT * FROM users WHERE nomUtilisateur = :nomUtilisateur AND codePin = :codePin")
    suspend fun loginByPin(nomUtilisateur: String, codePin: String): User?

    @Query("SELECT * FROM users WHERE codePin = :codePin AND codePin != '' LIMIT 1")
    suspend fun getUserByPin(codePin: String): User?

    @Query("SELECT * FROM users WHERE email = :username")
    suspend fun getUserByEmail(username: String): User?

    @Query("SELECT * FROM users WHERE role = :role")
    fun getUsersByRole(role: UserRole): Flow<List<User>>

    @Query("SELECT COUNT(*) FROM users WHERE estActif = 1")
    fun countActiveUsers(): Flow<Int>

    @Query("SELECT COUNT(*) FROM users")
    fun countAllUsers(): Flow<Int>

    @Query("DELETE FROM users")
    suspend fun clearAllUsers()
}
