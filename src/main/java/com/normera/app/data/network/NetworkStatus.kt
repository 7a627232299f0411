package com.normera.app.data.network

/**
 * État du réseau vu depuis ce noeud (statut renvoyé par le service réseau).
 */
data class NetworkStatus(
    val networkId: String,
    val currentNode: String,
    val totalNodes: Int,
    val activeNodes: Int,
    val androidNodes: Int,
    val webNodes: Int,
    val networkHealth: String
)
