package com.normera.app.data.network

/**
 * Résultat d'une propagation : nombre de noeuds atteints sur le total du réseau.
 */
data class PropagationResult(
    val propagatedTo: Int,
    val totalNodes: Int,
    val errors: List<String>
)
