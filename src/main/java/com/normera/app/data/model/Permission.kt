/*
 * Records whether a role is granted an action on a module, with optional scope, conditions and
 * description, plus creation and modification stamps and the creator.
 */
package com.normera.app.data.model

data class Permission(
    val id: Int = 0,
    val module: String,
    val action: String,
    val role: String,
    val isGranted: Boolean,
    val scope: String? = null,
    val conditions: String? = null,
    val dateCreation: String,
    val dateModification: String,
    val creePar: String,
    val description: String? = null
)
