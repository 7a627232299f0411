/*
 * Plain holder for summed views, likes and shares and a mean engagement rate.
 */
package com.normera.app.data.dao

data class MetriquesGlobales(
    val totalVues: Int,
    val totalLikes: Int,
    val totalPartages: Int,
    val tauxEngagementMoyen: Float
)
