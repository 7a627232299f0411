package com.normera.app.data.model

/**
 * Représente le registre des baptêmes.
 */
data class RegistreBapteme(
    val id: Int = 0, // Identifiant unique
    val eglise: String, // Nom de l'église
    val circuit: String, // Circuit de l'église
    val district: String = "Abobo", // District de l'église
    val date: Long, // Date du rapport
    val nombre: Int, // Nombre total de baptisés
    val dateModification: Long? = null, // Date de dernière modification
    val nombreEnfants: Int = 0, // Nombre d'enfants baptisés
    val nombreAdultes: Int = 0, // Nombre d'adultes baptisés
    val observations: String? = null // Observations additionnelles
)
