/*
 * Holds three independent flags for read, write and delete access.
 */
package com.normera.app.ui.screens

data class RolePermission(
    val read: Boolean,
    val write: Boolean,
    val delete: Boolean
)
