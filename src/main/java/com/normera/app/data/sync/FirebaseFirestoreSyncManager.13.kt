package com.normera.app.data.sync

import com.google.firebase.firestore.QuerySnapshot

class FirebaseFirestoreSyncManager {

    /**
     * Convertit les documents de la requête en liste d'objets typés.
     */
    private inline fun <reified T> QuerySnapshot.toObjects(): List<T> {
        // Resolves to the member toObjects(Class) of QuerySnapshot, because members win over
        // extensions, so this does not call itself. Reified T supplies the class at the call site.
        return this.toObjects(T::class.java)
    }

    /**
     * Stats locales pour synchronisation partielle ou complète.
     */
    data class SyncStats(
        var contributions: Int = 0,
        var laicMembers: Int = 0,
        var pastoralMembers: Int = 0,
        var eglises: Int = 0,
        var circuits: Int = 0,
        var districts: Int = 0,
        var annonces: Int = 0,
        var activites: Int = 0,
        var budgets: Int = 0,
        var depenses: Int = 0,
        var typesContributions: Int = 0,
        var nouveauxChretiens: Int = 0,
        var registresDominical: Int = 0,
        var registresTransfert: Int = 0,
        var registresMariage: Int = 0,
        var registresBapteme: Int = 0,
        var registresDeces: Int = 0,
        var registresNaissance: Int = 0,
        var users: Int = 0,
        var shareCounts: Int = 0

    ) {
        /**
         * Sums all twenty counters. For example, contributions=3, users=2 and shareCounts=1 give
         * 6.
         */
        fun getTotalItems() = contributions + laicMembers + pastoralMembers + eglises + circuits + districts + annonces + activites + budgets + depenses + typesContributions + nouveauxChretiens + registresDominical + registresTransfert + registresMariage + registresBapteme + registresDeces + registresNaissance + users + shareCounts

        /**
         * shareCounts is counted in total but not printed on its own, so total can exceed the sum
         * of the listed fields by shareCounts.
         */
        override fun toString(): String =
            "SyncStats(total=${getTotalItems()}, contributions=$contributions, laicMembers=$laicMembers, " +
                "pastoralMembers=$pastoralMembers, eglises=$eglises, circuits=$circuits, districts=$districts, " +
                "annonces=$annonces, activites=$activites, budgets=$budgets, depenses=$depenses, " +
                "typesContributions=$typesContributions, nouveauxChretiens=$nouveauxChretiens, " +
                "registresDominical=$registresDominical, registresTransfert=$registresTransfert, " +
                "registresMariage=$registresMariage, registresBapteme=$registresBapteme, " +
                "registresDeces=$registresDeces, registresNaissance=$registresNaissance, users=$users)"
    }
}
