/*
 * Holds one transfer register entry, with every field kept as a plain String and none checked
 * here.
 */
package com.normera.app.ui.screens

data class RegistreTransfertData(
    val date: String,
    val nombreTransferts: String,
    val egliseDestination: String,
    val motif: String,
    val observations: String
)
