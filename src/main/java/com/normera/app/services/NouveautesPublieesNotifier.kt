/*
 * Turns newly received annonces and activités into sound-and-vibration notifications for the
 * signed-in user. notifier stops when there is nothing new, no session user, or a VISITEUR role.
 * It then drops items whose author text equals the user's full name. Up to five remaining items
 * get one notification each, and more than five collapse into a single summary. Each notification
 * goes through montrerNotif on one high-importance channel, which creerCanal declares first.
 */
package com.normera.app.services

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.normera.app.R
import com.normera.app.data.UserSession
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.UserRole

/**
 * Émet un son + notification quand des ANNONCES / ACTIVITÉS publiées par d'autres arrivent.
 * Pas de son si : moi-même auteur, visiteur.
 */
class NouveautesPublieesNotifier(private val context: Context) {

    private val manager = NotificationManagerCompat.from(context)
    /**
     * Points at a raw resource of this package through the android.resource scheme, so the channel
     * and each notification share the same sound.
     */
    private val soundUri: Uri =
        Uri.parse("android.resource://${context.packageName}/${R.raw.notification_lasolisa}")

    fun notifier(
        annonces: List<Annonce>,
        activites: List<Activite>
    ) {
        if (annonces.isEmpty() && activites.isEmpty()) return
        val cur = UserSession.currentUser ?: return
        if (cur.role == UserRole.VISITEUR) return
        // Own posts are recognised only by exact text equality with "prenom nom" trimmed, so an
        // empty prenom leaves just the nom and any difference in case or spacing keeps the item.
        val entete = "${cur.prenom} ${cur.nom}".trim()

        val annoncesAutresQuotes = annonces.filter { it.auteur != entete }
        val activitesAutresQuotes = activites.filter { it.creePar != entete }
        val totalAutres = annoncesAutresQuotes.size + activitesAutresQuotes.size
        if (totalAutres == 0) return

        // The channel must exist before posting on Android 8 and later. Re-creating an existing
        // channel id leaves its sound and vibration as first set.
        creerCanal()
        if (totalAutres > 5) {
            montrerResume(annoncesAutresQuotes, activitesAutresQuotes)
            return
        }
        // i runs across both loops, so annonces get ids 2000, 2001 and so on. With 2 annonces, i
        // is 2 at the first activité, which gets 2500 + 2 − 2 = 2500 and then 2501. Posting an id
        // again replaces the earlier notification with that id.
        var i = 0
        annoncesAutresQuotes.forEach { a ->
            montrerNotif(
                id = 2000 + i++,
                titre = "Nouvelle opportunité publiée",
                corps = "${a.titre}\nPubliée par ${a.auteur}"
            )
        }
        activitesAutresQuotes.forEach { a ->
            montrerNotif(
                id = 2500 + i++ - annoncesAutresQuotes.size,
                titre = "Nouvelle activité publiée",
                corps = "${a.titre}\nPubliée par ${a.creePar}"
            )
        }
    }

    private fun creerCanal() {
        val canal = NotificationChannel(
            CHANNEL_ID,
            "Opportunités et activités publiées",
            android.app.NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Son émis quand une opportunité ou une activité est publiée"
            setSound(
                soundUri,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            enableVibration(true)
            // No delay, 300 ms on, 150 ms off, 300 ms on.
            vibrationPattern = longArrayOf(0, 300, 150, 300)
        }
        manager.createNotificationChannel(canal)
    }

    private fun montrerResume(annonces: List<Annonce>, activites: List<Activite>) {
        val total = annonces.size + activites.size
        // Shows at most three titles from each list. For example, 4 annonces and 4 activités give
        // the title "8 nouvelles publications" and "+2 autres".
        val extraits = (annonces.take(3).map { "- ${it.titre}" } +
            activites.take(3).map { "- ${it.titre}" }).joinToString("\n")
        // Counts titles not listed. With 2 annonces and 5 activités, 7 − 2 − 3 = 2.
        val reste = total - minOf(annonces.size, 3) - minOf(activites.size, 3)
        val corps = buildString {
            append(extraits)
            if (reste > 0) append("\n… +$reste autres publications")
        }
        montrerNotif(
            id = 2999,
            titre = "$total nouvelles publications",
            corps = corps.trim()
        )
    }

    private fun montrerNotif(id: Int, titre: String, corps: String) {
        // Failures are logged and swallowed, so one failed post does not stop the remaining loop
        // iterations in notifier.
        try {
            val pm = context.packageManager
            // If the package has no launch intent, the notification is posted without a tap
            // action.
            val intent = pm.getLaunchIntentForPackage(context.packageName)?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val pendingIntent = intent?.let {
                // The notification id doubles as the request code, so each id keeps its own
                // PendingIntent, refreshed by FLAG_UPDATE_CURRENT.
                PendingIntent.getActivity(
                    context, id, it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(titre)
                .setContentText(corps)
                .setStyle(NotificationCompat.BigTextStyle().bigText(corps))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(soundUri)
                .setVibrate(longArrayOf(0, 300, 150, 300))
                .setAutoCancel(true)

            pendingIntent?.let { builder.setContentIntent(it) }

            manager.notify(id, builder.build())
        } catch (e: Exception) {
            Log.w("NouveautesNotifier", "Échec notification: ${e.message}")
        }
    }

    companion object {
        private const val CHANNEL_ID = "normera_nouveautes"
    }
}
