package com.normera.app.viewmodel

import com.normera.app.data.model.StatutNouveauChretien

/**
 * Classe de filtres pour les nouveaux chrétiens
 */
data class FiltresNouveauxChretiens(
    val circuit: String? = null,
    val eglise: String? = null,
    val statut: StatutNouveauChretien? = null,
    val triPar: String = "dateInscription",
    val recherche: String = ""
)
