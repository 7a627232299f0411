/*
 * Holds one dated register row, with every count and the observations kept as strings.
 */
package com.normera.app.ui.screens

data class RegistreDominicalData(
    val date: String,
    val hommes: String,
    val femmes: String,
    val enfants: String,
    val nouveaux: String,
    val observations: String
)
