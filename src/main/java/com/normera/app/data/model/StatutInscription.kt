/*
 * Registration states, each carrying a French label for display.
 */
package com.normera.app.data.model

enum class StatutInscription(val displayName: String) {
    EN_ATTENTE("En attente de validation"),
    APPROUVEE("Approuvée"),
    REJETEE("Rejetée"),
    ANNULEE("Annulée")
}
