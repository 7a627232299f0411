/*
 * Holds one registered person's record as an immutable value, with identity, contact, church
 * placement, baptism details and a status, timestamps being epoch milliseconds.
 */
package com.normera.app.data.model

/**
 * Only nom, prenoms, telephone, eglise and circuit have no default; telephone may be null but must
 * still be passed, and dateInscription is taken from the clock at construction unless given.
 */
data class NouveauChretien(
    val id: Int = 0,
    val genre: Genre = Genre.HOMME,
    val nom: String,
    val prenoms: String,
    val telephone: String?,
    val eglise: String,
    val circuit: String,
    val district: String = "Abobo",
    val dateInscription: Long = System.currentTimeMillis(),
    val dateNaissance: Long? = null,
    val adresse: String? = null,
    val profession: String? = null,
    val situeMatrimoniale: String? = null,
    val estBaptise: Boolean = false,
    val dateBapteme: Long? = null,
    val observations: String? = null,
    val inscritPar: String? = null,
    val statut: StatutNouveauChretien = StatutNouveauChretien.NOUVEAU,
    val dateModification: Long? = null
)
