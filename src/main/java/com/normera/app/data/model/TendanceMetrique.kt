package com.normera.app.data.model

/**
 * Carries direction only; the size of the change is not held here.
 */
enum class TendanceMetrique {
    HAUSSE,    // Tendance à la hausse
    BAISSE,    // Tendance à la baisse
    STABLE     // Tendance stable
}
