package com.normera.app.data.model

/**
 * Représente le registre des décès.
 */
data class RegistreDeces(
    val id: Int = 0, // Identifiant unique
    val eglise: String, // Nom de l'église
    val circuit: String, // Circuit de l'église
    val district: String = "Abobo", // District de l'église
    val date: Long, // Date du rapport
    val nombre: Int, // Nombre total de décès
    val dateModification: Long? = null, // Date de dernière modification
    val nombreEnfants: Int = 0, // Nombre d'enfants décédés
    val nombreHommes: Int = 0, // Nombre d'hommes décédés
    val nombreFemmes: Int = 0 // Nombre de femmes décédées
)
