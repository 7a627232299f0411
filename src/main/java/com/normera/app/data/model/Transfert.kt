/*
 * Holds one record of a member moving from an origin church and circuit to a destination church
 * and circuit, with the member's names stored next to membreId.
 */
package com.normera.app.data.model

/**
 * Dates and status are plain strings, so nothing here checks their format or values; only
 * observations and dateApprobation may be null.
 */
data class Transfert(
    val id: Long = 0,
    val membreId: Long,
    val nomMembre: String,
    val prenomMembre: String,
    val egliseOrigine: String,
    val circuitOrigine: String,
    val egliseDestination: String,
    val circuitDestination: String,
    val motif: String,
    val typeTransfert: String,
    val dateTransfert: String,
    val statut: String,
    val observations: String? = null,
    val dateCreation: String,
    val dateApprobation: String? = null
)
