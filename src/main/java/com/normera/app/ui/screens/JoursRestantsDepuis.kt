package com.normera.app.ui.screens

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Jours restants entre aujourd'hui et une date yyyy-MM-dd ou dd/MM/yyyy: 0 le jour même, négatif
 * une fois la date passée. A date in neither format throws IllegalArgumentException.
 */
fun joursRestantsDepuis(date: String): Int {
    val jour = listOf(DateTimeFormatter.ISO_LOCAL_DATE, DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        .firstNotNullOfOrNull { format -> runCatching { LocalDate.parse(date.trim().take(10), format) }.getOrNull() }
        ?: throw IllegalArgumentException("Date invalide: $date")
    return ChronoUnit.DAYS.between(LocalDate.now(), jour).toInt()
}
