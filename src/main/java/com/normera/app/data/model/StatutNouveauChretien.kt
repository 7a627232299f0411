package com.normera.app.data.model

/**
 * valueOf() matches constant names exactly, so renaming changes which strings parse.
 */
enum class StatutNouveauChretien {
    NOUVEAU,            // Nouveau chrétien
    EN_DISCIPLESHIP,    // En discipulat
    BAPTISE,            // Baptisé
    MEMBRE_ACTIF,       // Membre actif
    TRANSFERE,          // Transféré
    INACTIF             // Inactif
}
