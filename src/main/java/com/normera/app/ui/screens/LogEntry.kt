/*
 * Holds one log record with every field as a plain string, timestamp and IP included, and gets
 * equality and copy from being a data class.
 */
package com.normera.app.ui.screens

data class LogEntry(
    val id: String,
    val timestamp: String, // Date et heure
    val utilisateur: String,
    val action: String,
    val module: String,
    val niveau: String,
    val details: String, // Description détaillée
    val adresseIP: String,
    val statut: String
)
