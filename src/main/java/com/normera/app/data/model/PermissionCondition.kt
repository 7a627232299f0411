package com.normera.app.data.model

/**
 * Condition spécifique d'accès
 */
data class PermissionCondition(
    val field: String,
    val operator: String,
    val value: String,
    val description: String
)
