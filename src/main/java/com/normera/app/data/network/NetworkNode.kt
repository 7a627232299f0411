package com.normera.app.data.network

/**
 * Un noeud du réseau tel que renvoyé par la découverte (discover).
 */
data class NetworkNode(
    val nodeId: String,
    val nodeType: String,
    val privateIp: String,
    val networkId: String,
    val lastSeen: String
)
