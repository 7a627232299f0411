/*
 * Holds one dated register row, with every count kept as a string.
 */
package com.normera.app.ui.screens

data class RegistreDecesData(
    val date: String,
    val nombreDeces: String,
    val nombreEnfants: String,
    val nombreHommes: String,
    val nombreFemmes: String
)
