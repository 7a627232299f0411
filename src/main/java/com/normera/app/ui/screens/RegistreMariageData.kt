package com.normera.app.ui.screens

/**
 * Data classes pour les registres
 */
data class RegistreMariageData(
    val date: String,
    val nombreMariages: String,
    val observations: String
)
