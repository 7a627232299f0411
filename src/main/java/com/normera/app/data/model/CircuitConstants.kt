/*
 * Exposes the default circuit names as plain strings, all read from the CircuitParDefaut enum so
 * both stay in step.
 */
package com.normera.app.data.model

/**
 * Noms canoniques du district et des circuits par défaut.
 */
object CircuitConstants {
    const val DEFAULT_DISTRICT = "District Abobo"

    /**
     * These are val rather than const val because each value comes from an enum property.
     */
    val AKEIKOI: String = CircuitParDefaut.AKEIKOI.nom
    val ABOBO_GARE: String = CircuitParDefaut.ABOBO_GARE.nom
    val ABOBO_BAOULE: String = CircuitParDefaut.ABOBO_BAOULE.nom
    val ANONKOUA_KOUTE: String = CircuitParDefaut.ANONKOUA_KOUTE.nom
    val GUEBO: String = CircuitParDefaut.GUEBO.nom
    val PLATEAU_DOKUI: String = CircuitParDefaut.PLATEAU_DOKUI.nom

    /**
     * Lists the six names in enum declaration order.
     */
    val DEFAULT_CIRCUITS: List<String> = CircuitParDefaut.entries.map { it.nom }
}
