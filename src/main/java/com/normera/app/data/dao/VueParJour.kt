/*
 * Pairs a day label string with an integer count for that day.
 */
package com.normera.app.data.dao

data class VueParJour(
    val jour: String,
    val vues: Int,
)
