package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.AnnonceInteraction
import com.normera.app.data.model.AnnonceMetrics
import com.normera.app.data.model.AnnonceMetricsAggregated
import kotlinx.coroutines.flow.Flow

/**
 * DAO pour la gestion des métriques d'annonces
 * 
 * Ce DAO gère toutes les opérations CRUD sur les métriques et interactions :
 * - Insertion et mise à jour des métriques
 * - Enregistrement des interactions utilisateur
 * - Récupération des statistiques avec filtres fonctionnels
 * - Analyses temporelles (par jour, par heure)
 * - Calcul de métriques agrégées
 * 
 * FONCTIONNALITÉS CLÉS :
 * ✅ Métriques par dispositif (mobile, web, tablet)
 * ✅ Filtres fonctionnels par période
 * ✅ Analyses comportementales
 * ✅ Tracking temps de lecture
 * ✅ Comptage vues uniques vs totales
 */
@Dao
interface AnnonceMetricsDao {
    
    // =====================================
    // GESTION DES MÉTRIQUES PRINCIPALES
    // =====================================
    
    /**
     * Insère ou met à jour les métriques d'une annonce
     * 
     * Si les métriques existent déjà pour cette annonce, elles sont remplacées.
     * Sinon, elles sont créées (OnConflictStrategy.REPLACE).
     * 
     * @param metrics Métriques à insérer ou mettre à jour
     * @return ID de la ligne insérée
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMetrics(metrics: AnnonceMetrics): Long
    
    /**
     * Met à jour les métriques existantes d'une annonce
     * 
     * @param metrics Métriques à mettre à jour
     */
    @Update
    suspend fun updateMetrics(metrics: AnnonceMetrics)
    
    /**
     * Récupère les métriques d'une annonce par ID d'annonce
     * 
     * @param annonceId ID de l'annonce
     * @return Métriques de l'annonce ou null si non trouvées
     */
    @Query("SELECT * FROM annonce_metrics WHERE annonceId = :annonceId")
    suspend fun getMetricsByAnnonceId(annonceId: Long): AnnonceMetrics?
    
    /**
     * Observe les métriques d'une annonce (Flow réactif)
     * 
     * Utile pour mettre à jour l'interface en temps réel quand les métriques changent.
     * 
     * @param annonceId ID de l'annonce
     * @return Flow des métriques de l'annonce
     */
    @Query("SELECT * FROM annonce_metrics WHERE annonceId = :annonceId")
    fun observeMetricsByAnnonceId(annonceId: Long): Flow<AnnonceMetrics?>
    
    /**
     * Supprime les métriques d'une annonce
     * 
     * @param annonceId ID de l'annonce
     */
    @Query("DELETE FROM annonce_metrics WHERE annonceId = :annonceId")
    suspend fun deleteMetricsByAnnonceId(annonceId: Long)
    
    // =====================================
    // GESTION DES INTERACTIONS
    // =====================================
    
    /**
     * Insère une nouvelle interaction utilisateur
     * 
     * @param interaction Interaction à enregistrer
     * @return ID généré pour l'interaction
     */
    @Insert
    suspend fun insertInteraction(interaction: AnnonceInteraction): Long
    
    /**
     * Récupère toutes les interactions d'une annonce
     * 
     * @param annonceId ID de l'annonce
     * @return Liste des interactions
     */
    @Query("SELECT * FROM annonce_interactions WHERE annonceId = :annonceId ORDER BY timestamp DESC")
    suspend fun getInteractionsByAnnonceId(annonceId: Long): List<AnnonceInteraction>
    
    /**
     * Récupère les interactions récentes d'une annonce (limite)
     * 
     * @param annonceId ID de l'annonce
     * @param limit Nombre maximum d'interactions
     * @return Liste des interactions récentes
     */
    @Query("SELECT * FROM annonce_interactions WHERE annonceId = :annonceId ORDER BY timestamp DESC LIMIT :limit")
    suspend fun getRecentInteractions(annonceId: Long, limit: Int = 10): List<AnnonceInteraction>
    
    /**
     * Supprime les anciennes interactions (maintenance)
     * 
     * Garde seulement les 100 interactions les plus récentes.
     */
    @Query("""
        DELETE FROM annonce_interactions 
        WHERE id NOT IN (
            SELECT i.id FROM annonce_interactions i 
            WHERE i.annonceId = annonce_interactions.annonceId 
            ORDER BY i.timestamp DESC 
            LIMIT 100
        )
    """)
    suspend fun cleanOldInteractions()
    
    // =====================================
    // FILTRES FONCTIONNELS
    // =====================================
    
    /**
     * Compte les vues d'aujourd'hui pour une annonce
     * 
     * @param annonceId ID de l'annonce
     * @return Nombre de vues aujourd'hui
     */
    @Query("""
        SELECT COUNT(*) FROM annonce_interactions 
        WHERE annonceId = :annonceId 
        AND DATE(timestamp / 1000, 'unixepoch') = DATE('now')
    """)
    /**
     * Timestamps are in milliseconds, so they are divided by 1000 before 'unixepoch'. DATE('now')
     * is the UTC day, not the device's local day. For example, 90 000 000 ms becomes 90 000 s,
     * which falls on the second UTC day after the epoch. Every interaction row counts, whatever
     * its typeAction.
     */
    suspend fun getVuesAujourdhui(annonceId: Long): Int
    
    /**
     * Compte les vues de cette semaine pour une annonce
     * 
     * @param annonceId ID de l'annonce
     * @return Nombre de vues cette semaine
     */
    @Query("""
        SELECT COUNT(*) FROM annonce_interactions 
        WHERE annonceId = :annonceId 
        AND timestamp >= (strftime('%s', 'now', '-7 days') * 1000)
    """)
    /**
     * This is a rolling window of 7 × 24 hours back from now, not a calendar week. The text from
     * strftime('%s') becomes a number through the multiplication by 1000.
     */
    suspend fun getVuesCetteSemaine(annonceId: Long): Int
    
    /**
     * Compte les vues de ce mois pour une annonce
     * 
     * @param annonceId ID de l'annonce
     * @return Nombre de vues ce mois
     */
    @Query("""
        SELECT COUNT(*) FROM annonce_interactions 
        WHERE annonceId = :annonceId 
        AND timestamp >= (strftime('%s', 'now', 'start of month') * 1000)
    """)
    /**
     * The window starts at the beginning of the current UTC month, unlike vuesCe_mois in
     * getAggregatedMetrics, which covers a rolling 30 days.
     */
    suspend fun getVuesCeMois(annonceId: Long): Int
    
    /**
     * Compte les vues par dispositif pour une annonce
     * 
     * @param annonceId ID de l'annonce
     * @param dispositif Type de dispositif (MOBILE, WEB, etc.)
     * @return Nombre de vues par dispositif
     */
    @Query("""
        SELECT COUNT(*) FROM annonce_interactions 
        WHERE annonceId = :annonceId AND typeDispositif = :dispositif
    """)
    /**
     * The match uses '=' on the exact string. The aggregated queries use 'MOBILE', 'WEB' and
     * 'TABLET', so those spellings are the ones that line up.
     */
    suspend fun getVuesParDispositif(annonceId: Long, dispositif: String): Int
    
    /**
     * Calcule le temps de lecture moyen pour une annonce
     * 
     * @param annonceId ID de l'annonce
     * @return Temps de lecture moyen en millisecondes
     */
    @Query("""
        SELECT AVG(tempsLecture) FROM annonce_interactions 
        WHERE annonceId = :annonceId AND tempsLecture IS NOT NULL
    """)
    /**
     * Returns null when no row has a reading time. The fractional part of the average is not kept
     * in the Long.
     */
    suspend fun getTempsLectureMoyen(annonceId: Long): Long?
    
    /**
     * Calcule le taux d'engagement moyen
     * 
     * @param annonceId ID de l'annonce
     * @return Taux d'engagement moyen (0.0 à 1.0)
     */
    @Query("""
        SELECT AVG(tauxEngagement) FROM annonce_interactions 
        WHERE annonceId = :annonceId AND tauxEngagement IS NOT NULL
    """)
    /**
     * Returns null when no row has an engagement value.
     */
    suspend fun calculateTauxEngagement(annonceId: Long): Float?
    
    // =====================================
    // ANALYSES TEMPORELLES
    // =====================================
    
    /**
     * Récupère les vues par jour pour une annonce (7 derniers jours)
     * 
     * @param annonceId ID de l'annonce
     * @return Liste des vues par jour
     */
    @Query("""
        SELECT DATE(timestamp / 1000, 'unixepoch') as date, COUNT(*) as count
        FROM annonce_interactions 
        WHERE annonceId = :annonceId 
        AND timestamp >= (strftime('%s', 'now', '-7 days') * 1000)
        GROUP BY DATE(timestamp / 1000, 'unixepoch')
        ORDER BY date DESC
    """)
    /**
     * Days are UTC and only days with interactions appear, never as zero. A 7-day rolling window
     * that starts mid-day can yield 8 distinct dates. The aliases date and count are what get
     * mapped onto the result.
     */
    suspend fun getVuesParJour(annonceId: Long): List<VueParJour>
    
    /**
     * Récupère les vues par heure pour une annonce (24 dernières heures)
     * 
     * @param annonceId ID de l'annonce
     * @return Liste des vues par heure
     */
    @Query("""
        SELECT strftime('%H', timestamp / 1000, 'unixepoch') as heure, COUNT(*) as count
        FROM annonce_interactions 
        WHERE annonceId = :annonceId 
        AND timestamp >= (strftime('%s', 'now', '-24 hours') * 1000)
        GROUP BY strftime('%H', timestamp / 1000, 'unixepoch')
        ORDER BY heure
    """)
    /**
     * Keys run '00' to '23'. Because they are zero-padded, text order matches numeric order. Rows
     * are ordered by hour of day, not chronologically. A window starting at 14:30 spans both ends
     * of hour '14', and both are merged into one bucket.
     */
    suspend fun getVuesParHeure(annonceId: Long): List<VueParHeure>
    
    // =====================================
    // MÉTRIQUES AGRÉGÉES
    // =====================================
    
    /**
     * Récupère les métriques agrégées pour les dashboards admin
     * 
     * @param annonceId ID de l'annonce
     * @return Métriques agrégées complètes
     */
    @Query("""
        SELECT 
            a.nombreVues as totalVues,
            m.vuesUniques,
            m.tempsTotalLecture,
            m.partages,
            m.tauxEngagement,
            m.retourAfficheur,
            (SELECT COUNT(*) FROM annonce_interactions i WHERE i.annonceId = a.id AND i.typeDispositif = 'MOBILE') as vuesMobile,
            (SELECT COUNT(*) FROM annonce_interactions i WHERE i.annonceId = a.id AND i.typeDispositif = 'WEB') as vuesWeb,
            (SELECT COUNT(*) FROM annonce_interactions i WHERE i.annonceId = a.id AND i.typeDispositif = 'TABLET') as vuesTablet,
            (SELECT COUNT(*) FROM annonce_interactions i WHERE i.annonceId = a.id AND i.typeAction = 'PARTAGE') as nombrePartages,
            (SELECT COUNT(*) FROM annonce_interactions i WHERE i.annonceId = a.id AND i.typeAction = 'TELECHARGEMENT') as nombreTelechargements,
            (SELECT COUNT(*) FROM annonce_interactions i WHERE i.annonceId = a.id AND DATE(i.timestamp / 1000, 'unixepoch') = DATE('now')) as vuesAujourdhui,
            (SELECT COUNT(*) FROM annonce_interactions i WHERE i.annonceId = a.id AND DATE(i.timestamp / 1000, 'unixepoch') = DATE('now', '-1 day')) as vuesHier,
            (SELECT COUNT(*) FROM annonce_interactions i WHERE i.annonceId = a.id AND i.timestamp >= (strftime('%s', 'now', '-30 days') * 1000)) as vuesCe_mois,
            (SELECT COUNT(*) FROM annonce_interactions i WHERE i.annonceId = a.id AND i.timestamp >= (strftime('%s', 'now', '-365 days') * 1000)) as vuesCetteAnnee
        FROM annonces a
        LEFT JOIN annonce_metrics m ON a.id = m.annonceId
        WHERE a.id = :annonceId
    """)
    /**
     * totalVues comes from the annonces.nombreVues counter, not from the interaction rows. Through
     * the LEFT JOIN, the annonce_metrics columns are null when no metrics row exists. vuesHier is
     * the previous UTC day. Returns null only when the announcement id does not exist.
     */
    suspend fun getAggregatedMetrics(annonceId: Long): AnnonceMetricsAggregated?
    
    /**
     * Récupère les métriques globales pour tous les afficheurs
     * 
     * @return Métriques globales agrégées
     */
    @Query("""
        SELECT 
            COUNT(DISTINCT a.id) as totalAnnonces,
            SUM(a.nombreVues) as totalVues,
            SUM(m.vuesUniques) as totalVuesUniques,
            AVG(m.tauxEngagement) as tauxEngagementMoyen,
            AVG(m.tempsTotalLecture) as tempsLectureMoyenTotal,
            SUM(m.partages) as totalPartages,
            (SELECT COUNT(*) FROM annonce_interactions WHERE typeDispositif = 'MOBILE' AND timestamp >= (strftime('%s', 'now', '-30 days') * 1000)) as vuesMobile30j,
            (SELECT COUNT(*) FROM annonce_interactions WHERE typeDispositif = 'WEB' AND timestamp >= (strftime('%s', 'now', '-30 days') * 1000)) as vuesWeb30j,
            (SELECT COUNT(*) FROM annonce_interactions WHERE typeDispositif = 'TABLET' AND timestamp >= (strftime('%s', 'now', '-30 days') * 1000)) as vuesTablet30j
        FROM annonces a
        LEFT JOIN annonce_metrics m ON a.id = m.annonceId
        WHERE a.hasMetrics = 1
    """)
    /**
     * An aggregate without GROUP BY always yields one row: with no match, totalAnnonces is 0 and
     * the SUM and AVG values are null. The device subqueries count all interactions from the last
     * 30 days, not only those of announcements with hasMetrics = 1.
     */
    suspend fun getMetriquesGlobales(): MetriquesGlobales?
    
    /**
     * Récupère les top annonces par nombre de vues
     * 
     * @param limit Nombre maximum d'annonces à retourner
     * @return Liste des top annonces
     */
    @Query("""
        SELECT 
            a.id,
            a.titre,
            a.nombreVues as vues,
            m.vuesUniques,
            m.tauxEngagement,
            m.partages
        FROM annonces a
        LEFT JOIN annonce_metrics m ON a.id = m.annonceId
        WHERE a.hasMetrics = 1 AND a.statut = 'PUBLIEE'
        ORDER BY a.nombreVues DESC
        LIMIT :limit
    """)
    /**
     * Only published announcements with hasMetrics = 1 are included. Ties on nombreVues come back
     * in no defined order.
     */
    suspend fun getTopAnnoncesParVues(limit: Int = 10): List<AnnonceMetricsAggregated>
    
    /**
     * Supprime toutes les métriques (maintenance)
     */
    @Query("DELETE FROM annonce_metrics")
    suspend fun clearAllMetrics()
    
    /**
     * Supprime toutes les interactions (maintenance)
     */
    @Query("DELETE FROM annonce_interactions")
    suspend fun clearAllInteractions()
    
    /**
     * Nettoie les métriques orphelines (annonces supprimées)
     */
    @Query("""
        DELETE FROM annonce_metrics 
        WHERE annonceId NOT IN (SELECT id FROM annonces)
    """)
    /**
     * Interaction rows of deleted announcements are not touched here.
     */
    suspend fun cleanOrphanedMetrics()
}
