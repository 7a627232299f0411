/*
 * Records user interactions with listings (views, likes or dislikes, shares, media clicks) through
 * the DAO and keeps one aggregated metrics row per listing. Each recorder switches to the IO
 * dispatcher, inserts one interaction row and then calls updateMetricsForAnnonce. That call
 * recounts every stored interaction of the listing from scratch rather than adding to the previous
 * totals. The read side takes the DAO's aggregated row and adds period view counts, a weighted
 * popularity score and two trend labels. Failures are logged and swallowed: recorders return
 * nothing, and readers fall back to null, an empty list or STABLE.
 */
package com.normera.app.services

import android.content.Context
import android.util.Log
import com.normera.app.data.dao.AnnonceMetricsDao
import com.normera.app.data.model.AnnonceInteraction
import com.normera.app.data.model.AnnonceMetrics
import com.normera.app.data.model.AnnonceMetricsAggregated
import com.normera.app.data.model.TendanceMetrique
import com.normera.app.data.model.TypeInteraction
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hilt provides one shared instance, and it holds no mutable state besides the injected DAO,
 * because the date formatter is rebuilt on each access.
 */
@Singleton
class MetricsService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val metricsDao: AnnonceMetricsDao
) {

    /**
     * Timestamps use the device's default time zone and locale, with no zone stored in the text.
     * SimpleDateFormat is not thread-safe, so each use gets its own instance.
     */
    private val dateFormat: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Enregistre une vue pour une annonce
     */
    suspend fun enregistrerVue(
        annonceId: Long,
        userId: String,
        userName: String,
        dureeVue: Long = 0L,
        dispositif: String = "mobile",
        localisation: String? = null
    ) = withContext(Dispatchers.IO) {
        // Any exception from building or inserting the row is logged here and not rethrown, so
        // callers cannot tell a lost view from a recorded one.
        try {
            // A dureeVue of 0 means no duration and is left out of the reading-time average; only
            // the exact strings "mobile" and "desktop" feed the device split, though any value
            // still counts in nombreVues.
            val interaction = AnnonceInteraction(
                annonceId = annonceId,
                userId = userId,
                userName = userName,
                typeInteraction = TypeInteraction.VUE,
                dateInteraction = dateFormat.format(Date()),
                dureeVue = dureeVue,
                dispositif = dispositif,
                localisation = localisation
            )

            metricsDao.insertInteraction(interaction)
            // The recount runs after the insert so the new row is included; it catches its own
            // errors, so a failed recount still leaves the interaction stored.
            updateMetricsForAnnonce(annonceId)

        } catch (e: Exception) {
            Log.e("MetricsService", "Erreur lors de l'enregistrement de la vue", e)
        }
    }

    /**
     * Enregistre un like pour une annonce
     */
    suspend fun enregistrerLike(
        annonceId: Long,
        userId: String,
        userName: String,
        isLike: Boolean = true,
        localisation: String? = null
    ) = withContext(Dispatchers.IO) {
        try {
            // Passing false records a DISLIKE, which raises nombreDislikes but never the
            // engagement rate; nothing here checks for an earlier like or dislike by the same
            // user.
            val typeInteraction = if (isLike) TypeInteraction.LIKE else TypeInteraction.DISLIKE

            val interaction = AnnonceInteraction(
                annonceId = annonceId,
                userId = userId,
                userName = userName,
                typeInteraction = typeInteraction,
                dateInteraction = dateFormat.format(Date()),
                localisation = localisation
            )

            metricsDao.insertInteraction(interaction)
            updateMetricsForAnnonce(annonceId)

        } catch (e: Exception) {
            Log.e("MetricsService", "Erreur lors de l'enregistrement du like", e)
        }
    }

    /**
     * Enregistre un partage pour une annonce
     */
    suspend fun enregistrerPartage(
        annonceId: Long,
        userId: String,
        userName: String,
        localisation: String? = null
    ) = withContext(Dispatchers.IO) {
        try {
            val interaction = AnnonceInteraction(
                annonceId = annonceId,
                userId = userId,
                userName = userName,
                typeInteraction = TypeInteraction.PARTAGE,
                dateInteraction = dateFormat.format(Date()),
                localisation = localisation
            )

            // Each share is a separate row, so repeated shares by one user all add to
            // nombrePartages and to the engagement rate.
            metricsDao.insertInteraction(interaction)
            updateMetricsForAnnonce(annonceId)

        } catch (e: Exception) {
            Log.e("MetricsService", "Erreur lors de l'enregistrement du partage", e)
        }
    }

    /**
     * Enregistre un clic sur un média (image/vidéo)
     */
    suspend fun enregistrerClicMedia(
        annonceId: Long,
        userId: String,
        userName: String,
        localisation: String? = null
    ) = withContext(Dispatchers.IO) {
        try {
            val interaction = AnnonceInteraction(
                annonceId = annonceId,
                userId = userId,
                userName = userName,
                typeInteraction = TypeInteraction.CLIC_MEDIA,
                dateInteraction = dateFormat.format(Date()),
                localisation = localisation
            )

            // Media clicks are counted in nombreClicsMedia only; they affect neither the
            // engagement rate nor the popularity score.
            metricsDao.insertInteraction(interaction)
            updateMetricsForAnnonce(annonceId)

        } catch (e: Exception) {
            Log.e("MetricsService", "Erreur lors de l'enregistrement du clic média", e)
        }
    }

    /**
     * Met à jour les métriques agrégées pour une annonce
     */
    private suspend fun updateMetricsForAnnonce(annonceId: Long) {
        // The existing row is read first to choose between insert and update, and so that copy can
        // keep its other fields; every interaction of the listing is then loaded, so the cost
        // grows with its history.
        try {
            val currentMetrics = metricsDao.getMetricsByAnnonceId(annonceId)
            val interactions = metricsDao.getInteractionsByAnnonceId(annonceId)

            // Interaction types not listed in these five counts are loaded but ignored.
            val nombreVues = interactions.count { it.typeInteraction == TypeInteraction.VUE }
            val nombreLikes = interactions.count { it.typeInteraction == TypeInteraction.LIKE }
            val nombreDislikes = interactions.count { it.typeInteraction == TypeInteraction.DISLIKE }
            val nombrePartages = interactions.count { it.typeInteraction == TypeInteraction.PARTAGE }
            val nombreClicsMedia = interactions.count { it.typeInteraction == TypeInteraction.CLIC_MEDIA }

            // Calcul des vues par dispositif
            val vuesMobile = interactions.count {
                // The device check is an exact, case-sensitive match, so "Mobile" or "tablet"
                // views count in nombreVues but in neither vuesMobile nor vuesDesktop.
                it.typeInteraction == TypeInteraction.VUE && it.dispositif == "mobile"
            }
            val vuesDesktop = interactions.count {
                it.typeInteraction == TypeInteraction.VUE && it.dispositif == "desktop"
            }

            // Calcul du temps de lecture moyen
            val dureesVues = interactions
                .filter { it.typeInteraction == TypeInteraction.VUE && it.dureeVue > 0 }
                .map { it.dureeVue }
            // Only views with a positive duration are averaged, and toLong drops the fraction:
            // durations 0, 10 and 15 average (10 + 15) / 2 = 12.5, stored as 12.
            val tempsLectureMoyen = if (dureesVues.isNotEmpty()) {
                dureesVues.average().toLong()
            } else 0L

            // Calcul du taux d'engagement
            val tauxEngagement = if (nombreVues > 0) {
                ((nombreLikes + nombrePartages).toFloat() / nombreVues.toFloat()) * 100f
            } else 0f

            // Engagement counts likes plus shares over views, ignoring dislikes and media clicks.
            // For example, 3 likes and 1 share over 20 views gives 20%, and the rate can exceed
            // 100%. copy keeps fields not listed here, including dateCreation, while a new
            // row gets both timestamps set to now.
            val updatedMetrics = currentMetrics?.copy(
                nombreVues = nombreVues,
                nombreLikes = nombreLikes,
                nombreDislikes = nombreDislikes,
                nombrePartages = nombrePartages,
                nombreClicsMedia = nombreClicsMedia,
                vuesMobile = vuesMobile,
                vuesDesktop = vuesDesktop,
                tempsLectureMoyen = tempsLectureMoyen,
                tauxEngagement = tauxEngagement,
                dateModification = dateFormat.format(Date())
            ) ?: AnnonceMetrics(
                annonceId = annonceId,
                nombreVues = nombreVues,
                nombreLikes = nombreLikes,
                nombreDislikes = nombreDislikes,
                nombrePartages = nombrePartages,
                nombreClicsMedia = nombreClicsMedia,
                vuesMobile = vuesMobile,
                vuesDesktop = vuesDesktop,
                tempsLectureMoyen = tempsLectureMoyen,
                tauxEngagement = tauxEngagement,
                dateCreation = dateFormat.format(Date()),
                dateModification = dateFormat.format(Date())
            )

            // A null row at read time means the listing has never been aggregated, so it is
            // inserted; otherwise the copied row replaces the existing one.
            if (currentMetrics == null) {
                metricsDao.insertMetrics(updatedMetrics)
            } else {
                metricsDao.updateMetrics(updatedMetrics)
            }

        } catch (e: Exception) {
            // The interaction inserted by the caller is not rolled back when this recount fails;
            // it is picked up by the next successful recount.
            Log.e("MetricsService", "Erreur lors de la mise à jour des métriques", e)
        }
    }

    /**
     * Récupère les métriques agrégées avec calculs avancés
     */
    suspend fun getMetriquesAggregees(annonceId: Long): AnnonceMetricsAggregated? = withContext(Dispatchers.IO) {
        try {
            // Without an aggregated row the method returns null at once and skips the period
            // queries and trend calculations.
            val baseMetrics = metricsDao.getAggregatedMetrics(annonceId) ?: return@withContext null

            // Calcul des vues par période
            val vuesAujourdhui = metricsDao.getVuesAujourdhui(annonceId).toInt()
            val vuesCetteSemaine = metricsDao.getVuesCetteSemaine(annonceId).toInt()
            val vuesCeMois = metricsDao.getVuesCeMois(annonceId).toInt()

            // Calcul du score de popularité
            val scorePopularite = calculatePopularityScore(
                vues = baseMetrics.nombreVues,
                likes = baseMetrics.nombreLikes,
                partages = baseMetrics.nombrePartages,
                commentaires = baseMetrics.nombreCommentaires,
                tauxEngagement = baseMetrics.tauxEngagement
            )

            // Calcul des tendances
            val tendanceVues = calculateTrendance(annonceId, TypeInteraction.VUE)
            // Both trend labels fall back to STABLE on their own errors, so a failing trend query
            // does not make this method return null.
            val tendanceEngagement = calculateEngagementTrend(annonceId)

            // copy keeps the DAO-computed counters and engagement rate and replaces only the
            // period counts, score and trends.
            baseMetrics.copy(
                vuesAujourdhui = vuesAujourdhui,
                vuesCetteSemaine = vuesCetteSemaine,
                vuesCeMois = vuesCeMois,
                scorePopularite = scorePopularite,
                tendanceVues = tendanceVues,
                tendanceEngagement = tendanceEngagement
            )

        } catch (e: Exception) {
            Log.e("MetricsService", "Erreur lors de la récupération des métriques", e)
            // null is returned both for a listing with no metrics and for a failed query, so
            // callers cannot tell the two apart.
            null
        }
    }

    /**
     * Calcule le score de popularité d'une annonce
     */
    private fun calculatePopularityScore(
        vues: Int,
        likes: Int,
        partages: Int,
        commentaires: Int,
        tauxEngagement: Float
    ): Float {
        // Algorithme de scoring pondéré
        val scoreVues = vues * 1.0f
        // The weighted sum is unbounded: 100 views, 10 likes, 2 shares, 4 comments and a 12% rate
        // give 100 + 20 + 6 + 10 + 1.2 = 137.2.
        val scoreLikes = likes * 2.0f
        val scorePartages = partages * 3.0f
        val scoreCommentaires = commentaires * 2.5f
        val scoreEngagement = tauxEngagement * 0.1f

        return scoreVues + scoreLikes + scorePartages + scoreCommentaires + scoreEngagement
    }

    /**
     * Calcule la tendance des vues en comparant les deux premiers jours renvoyés
     */
    private suspend fun calculateTrendance(annonceId: Long, typeInteraction: TypeInteraction): TendanceMetrique {
        return try {
            // Index 0 is treated as the current day and index 1 as the previous day, so the result
            // depends on the order in which the DAO returns them.
            val vuesParJour = metricsDao.getVuesParJour(annonceId)

            if (vuesParJour.size >= 2) {
                val jourActuel = vuesParJour[0].vues
                val jourPrecedent = vuesParJour[1].vues

                when {
                    // This is a ±10% band around the previous day: with 50 previous views, more
                    // than 55 gives HAUSSE, fewer than 45 gives BAISSE and anything else STABLE; 0
                    // then 3 gives HAUSSE, and 0 then 0 gives STABLE.
                    jourActuel > (jourPrecedent * 1.1) -> TendanceMetrique.HAUSSE
                    jourActuel < (jourPrecedent * 0.9) -> TendanceMetrique.BAISSE
                    else -> TendanceMetrique.STABLE
                }
            } else {
                // With fewer than two days of data there is nothing to compare, so the label is
                // STABLE.
                TendanceMetrique.STABLE
            }

        } catch (e: Exception) {
            // Errors are mapped to STABLE without logging, so a failing query looks the same as a
            // flat trend.
            TendanceMetrique.STABLE
        }
    }

    /**
     * Calcule la tendance d'engagement
     */
    private suspend fun calculateEngagementTrend(annonceId: Long): TendanceMetrique {
        return try {
            // A missing rate becomes 0, which falls below 1.0 and yields BAISSE.
            val tauxActuel = metricsDao.calculateTauxEngagement(annonceId) ?: 0f

            // The label comes from fixed thresholds on the current rate rather than from a
            // comparison over time: 5.0 exactly is STABLE, 5.1 is HAUSSE and 0.9 is BAISSE.
            when {
                tauxActuel > 5.0f -> TendanceMetrique.HAUSSE
                tauxActuel < 1.0f -> TendanceMetrique.BAISSE
                else -> TendanceMetrique.STABLE
            }

        } catch (e: Exception) {
            TendanceMetrique.STABLE
        }
    }

    /**
     * Récupère les annonces les plus populaires
     */
    suspend fun getTopAnnonces(limit: Int = 10): List<AnnonceMetricsAggregated> {
        return withContext(Dispatchers.IO) {
            try {
                // The selection, ordering and meaning of limit are left to the DAO query; this
                // wrapper only moves the call to IO and maps errors to an empty list.
                metricsDao.getTopAnnoncesParVues(limit)
            } catch (e: Exception) {
                Log.e("MetricsService", "Erreur lors de la récupération du top annonces", e)
                emptyList()
            }
        }
    }

    /**
     * Nettoie les données anciennes et orphelines
     */
    suspend fun cleanOldData() = withContext(Dispatchers.IO) {
        try {
            // Both calls share one try, so if the first one throws, the orphan cleanup is skipped.
            // Stored aggregates are not recomputed here, so they keep counting removed
            // interactions until the listing's next recorded interaction triggers a recount.
            metricsDao.cleanOldInteractions()
            metricsDao.cleanOrphanedMetrics()
        } catch (e: Exception) {
            Log.e("MetricsService", "Erreur lors du nettoyage", e)
        }
    }
}
