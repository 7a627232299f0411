package com.normera.app.data.model

/**
 * Defines the corporations within the NormeRa platform.
 */
enum class CorporationType(val displayName: String) {
    PASTORAL("Corps Pastoral"),
    LAIC("Corps Laïc"),
    /**
     * AUCUNE stands for no corporation; its label ties it to the super admin.
     */
    AUCUNE("Aucune (Super Admin)")
}
