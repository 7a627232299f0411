package com.normera.app.data.model

/**
 * No label property; the printed forms exist only in these comments.
 */
enum class TitrePastoral {
    TRES_REV_PASTEUR,      // TRES.REV - TRÈS RÉVÉRENT
    REV,                   // REV - RÉVÉRENT
    DR_REV,                // DR. REV - DOCTEUR RÉVÉRENT
    REV_PASTEUR,           // REV-PASTEUR - RÉVÉRENT PASTEUR
    TRES_REV_DR,           // TRES.REV-DR - TRÈS RÉVÉRENT DOCTEUR
    TRES_REV_PASTEUR_DR    // TRES.REV-PASTEUR-DR
}
