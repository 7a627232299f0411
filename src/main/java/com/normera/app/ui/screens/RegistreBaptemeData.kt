package com.normera.app.ui.screens

// Modèles pour les données
data class RegistreBaptemeData(
    val date: String,
    val nombreBaptemes: String,
    val nombreEnfants: String,
    val nombreAdultes: String,
    val observations: String
)
