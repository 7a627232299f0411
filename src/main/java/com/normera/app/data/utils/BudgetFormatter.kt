/*
 * Turns FCFA amounts into display strings. formatMontant and formatMontantCompact pick a Mrd, M or
 * K suffix from the size of the amount, with or without the currency, and formatMontantComplet
 * writes the whole grouped number. The Long overloads only convert to Double and delegate.
 */
package com.normera.app.data.utils

import java.text.DecimalFormat

/**
 * Utilitaire partagé pour le formatage des montants de budget
 * Format compact : 1M FCFA, 350K FCFA, 70M FCFA, etc.
 */
object BudgetFormatter {
    
    /**
     * Shared pattern keeps at most two decimals and drops trailing zeros, so 1_500_000 gives 1.5M
     * FCFA; the decimal separator follows the default locale.
     */
    private val decimalFormat = DecimalFormat("#.##")
    
    fun formatMontant(montant: Double): String {
        return when {
            montant >= 1_000_000_000 -> {
                val valeur = montant / 1_000_000_000
                "${decimalFormat.format(valeur)}Mrd FCFA"
            }
            montant >= 1_000_000 -> {
                val valeur = montant / 1_000_000
                "${decimalFormat.format(valeur)}M FCFA"
            }
            montant >= 1_000 -> {
                val valeur = montant / 1_000
                "${decimalFormat.format(valeur)}K FCFA"
            }
            // Amounts below 1000, negatives included, are truncated toward zero by toInt, so 999.7
            // gives 999 FCFA.
            montant == 0.0 -> "0 FCFA"
            else -> "${montant.toInt()} FCFA"
        }
    }

    fun formatMontantCompact(montant: Double): String {
        return when {
            montant >= 1_000_000_000 -> {
                val valeur = montant / 1_000_000_000
                "${decimalFormat.format(valeur)}Mrd"
            }
            montant >= 1_000_000 -> {
                val valeur = montant / 1_000_000
                "${decimalFormat.format(valeur)}M"
            }
            montant >= 1_000 -> {
                val valeur = montant / 1_000
                "${decimalFormat.format(valeur)}K"
            }
            montant == 0.0 -> "0"
            else -> "${montant.toInt()}"
        }
    }

    fun formatMontant(montant: Long): String {
        return formatMontant(montant.toDouble())
    }
    
    fun formatMontantCompact(montant: Long): String {
        return formatMontantCompact(montant.toDouble())
    }

    fun formatMontantComplet(montant: Double): String {
        // Grouping pattern with no decimals, so 1234567.0 gives 1,234,567 FCFA in an English
        // locale.
        val formatter = DecimalFormat("#,###")
        return "${formatter.format(montant)} FCFA"
    }
    
    fun formatMontantComplet(montant: Long): String {
        return formatMontantComplet(montant.toDouble())
    }
}
