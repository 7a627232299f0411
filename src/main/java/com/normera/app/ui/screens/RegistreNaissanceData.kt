/*
 * Holds one birth register entry; every count is a String, so nothing here parses or checks
 * numbers.
 */
package com.normera.app.ui.screens

data class RegistreNaissanceData(
    val date: String,
    val nombreNaissances: String,
    val nombreGarcons: String,
    val nombreFilles: String,
    val observations: String
)
