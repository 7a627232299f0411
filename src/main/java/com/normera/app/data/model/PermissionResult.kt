package com.normera.app.data.model

/**
 * Résultat de la vérification de permission
 */
data class PermissionResult(
    val isGranted: Boolean,
    val reason: String,
    val scope: PermissionScope?,
    val conditions: List<PermissionCondition> = emptyList()
)
