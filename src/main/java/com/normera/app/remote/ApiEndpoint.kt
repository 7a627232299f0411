package com.normera.app.remote

/**
 * DATA CLASSES
 */
data class ApiEndpoint(
    val apiId: String,
    val installationName: String,
    val privateIp: String,
    val publicIp: String?,
    val port: Int,
    val basePath: String,
    val apiVersion: String,
    val status: String,
    val lastPing: String?,
    val lastSync: String?
)
