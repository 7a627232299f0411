package com.normera.app.data.model

/**
 * Modèle représentant une notification dans l'application
 */
data class Notification(
    val id: Int = 0,
    val titre: String,
    val message: String,
    val type: TypeNotification,
    val destinataireId: Int,  // ID de l'utilisateur qui reçoit la notification
    val expediteurId: Int? = null,  // ID de l'utilisateur qui a envoyé la notification
    val dateCreation: Long,  // Timestamp
    val dateExpiration: Long? = null,  // Timestamp d'expiration
    val lu: Boolean = false,
    val priorite: PrioriteNotification = PrioriteNotification.NORMALE,
    val actionUrl: String? = null  // URL ou identifiant de destination
)
