/*
 * Passes every call straight to UserDao and adds no logic of its own. The list queries return the
 * DAO's Flow streams, while the other calls are one-shot suspend functions.
 */
package com.normera.app.data.repositories

import com.normera.app.data.dao.UserDao
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import kotlinx.coroutines.flow.Flow

class UserRepository(private val userDao: UserDao) {
    
    fun getAllUsers(): Flow<List<User>> {
        return userDao.getAllUsers()
    }
    
    fun getUsersByRole(role: UserRole): Flow<List<User>> {
        return userDao.getUsersByRole(role)
    }
    
    suspend fun insertUser(user: User): Long {
        return userDao.insertUser(user)
    }
    
    suspend fun updateUser(user: User) {
        userDao.updateUser(user)
    }
    
    suspend fun deleteUser(user: User) {
        userDao.deleteUser(user)
    }
    
    /**
     * Overloaded on Int and Long. Each version forwards the ID to the DAO's matching overload.
     */
    suspend fun getUserById(userId: Int): User? {
        return userDao.getUserById(userId)
    }
    
    suspend fun getUserById(userId: Long): User? {
        return userDao.getUserById(userId)
    }
    
    suspend fun getUserByEmail(email: String): User? {
        return userDao.getUserByEmail(email)
    }
    
    suspend fun getUserByUsername(nomUtilisateur: String): User? {
        return userDao.getUserByUsername(nomUtilisateur)
    }
    
    /**
     * The password is handed to the DAO as given, and the DAO decides whether it matches.
     */
    suspend fun loginByUsername(nomUtilisateur: String, password: String): User? {
        return userDao.loginByUsername(nomUtilisateur, password)
    }
    
    suspend fun loginByPin(nomUtilisateur: String, codePin: String): User? {
        return userDao.loginByPin(nomUtilisateur, codePin)
    }
    
    /**
     * Makes the same DAO call as loginByUsername, so the two always return the same result.
     */
    suspend fun getUserByUsernameAndPassword(nomUtilisateur: String, password: String): User? {
        return userDao.loginByUsername(nomUtilisateur, password)
    }
}
