package com.normera.app.data.model

/**
 * ancienneValeur and nouvelleValeur default to null, so an entry may carry either, both or
 * neither.
 */
data class AuditLog(
    val id: Int = 0,
    val userId: Int, // Qui a fait l'action
    val userName: String,
    val action: ActionAudit,
    val table: String,
    val recordId: Int, // ID de l'entité modifiée
    val ancienneValeur: String? = null, // Anciennes données
    val nouvelleValeur: String? = null, // Nouvelles données
    val dateAction: Long,
    val adresseIP: String? = null,
    val details: String? = null // Informations supplémentaires
)
