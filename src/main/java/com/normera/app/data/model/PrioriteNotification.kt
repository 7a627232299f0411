/*
 * Defines four notification priority levels; their declaration order fixes their ordinals and how
 * they compare.
 */
package com.normera.app.data.model

enum class PrioriteNotification {
    BASSE, NORMALE, HAUTE, URGENTE
}
