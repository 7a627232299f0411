/*
 * Walks a JSON array of peer changes and routes each entry, by its entity_type string, to the
 * matching per-entity apply method with its operation and data.
 */
package com.normera.app.peersync

import org.json.JSONArray
import org.json.JSONObject

// Dispatches each received change to the handler for its entity type; unknown types are skipped.
internal suspend fun PeerSyncManager.applyPeerChangeList(changes: JSONArray) {
    // Entries are applied one at a time in array order, so a later change to the same record is
    // applied after an earlier one.
    for (i in 0 until changes.length()) {
        // A missing entity_type, operation or data key makes org.json throw, which ends the loop
        // and leaves the remaining entries unapplied.
        val change = changes.getJSONObject(i)
        val entityType = change.getString("entity_type")
        val operation = change.getString("operation")
        val data = change.getJSONObject("data")

        when (entityType) {
            "Circuit" -> applyCircuitChange(operation, data)
            "Activite" -> applyActiviteChange(operation, data)
            "PastoralMember" -> applyPastoralMemberChange(operation, data)
            "District" -> applyDistrictChange(operation, data)
            "Annonce" -> applyAnnonceChange(operation, data)
            "LaicMember" -> applyLaicMemberChange(operation, data)
            "NouveauChretien" -> applyNouveauChretienChange(operation, data)
            "Eglise" -> applyEgliseChange(operation, data)
        }
    }
}
