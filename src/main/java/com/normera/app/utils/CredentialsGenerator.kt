package com.normera.app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.security.SecureRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom

/**
 * Générateur d'identifiants sécurisés pour BD MEN INFO DAB.
 *
 * Génère :
 * - Un mot de passe aléatoire fort (8 chars, maj + min + chiffre + spécial)
 * - Un code PIN à 6 chiffres
 * - Un nom d'utilisateur basé sur prénom.nom
 * - Un message prêt à envoyer par SMS ou WhatsApp
 */
object CredentialsGenerator {

    // Caractères autorisés — exclure les caractères ambigus (0/O, 1/l/I)
    private const val CHARS_UPPER   = "ABCDEFGHJKLMNPQRSTUVWXYZ"
    /**
     * The letters i, l and o are left out.
     */
    private const val CHARS_LOWER   = "abcdefghjkmnpqrstuvwxyz"
    /**
     * The digits 0 and 1 are left out.
     */
    private const val CHARS_DIGIT   = "23456789"
    private const val CHARS_SPECIAL = "@#!$%"

    // Source aléatoire cryptographique pour les secrets
    private val secureRandom: Random = SecureRandom().asKotlinRandom()

    // ─── Génération mot de passe ────────────────────────────────────────

    /**
     * Génère un mot de passe fort de 8 caractères.
     * Garantit la présence de : majuscule + minuscule + chiffre + spécial.
     */
    fun genererMotDePasse(): String {
        val sb = StringBuilder()

        // Au moins un de chaque catégorie
        sb.append(CHARS_UPPER.random(secureRandom))
        sb.append(CHARS_LOWER.random(secureRandom))
        sb.append(CHARS_DIGIT.random(secureRandom))
        sb.append(CHARS_SPECIAL.random(secureRandom))

        // Compléter à 8 caractères depuis un pool mixte
        val pool = CHARS_UPPER + CHARS_LOWER + CHARS_DIGIT + CHARS_SPECIAL
        // Four guaranteed characters plus four from a 60-character pool (24 + 23 + 8 + 5) make 8
        // in total.
        repeat(4) { sb.append(pool.random(secureRandom)) }

        // Mélanger les caractères pour éviter le pattern prévisible
        return sb.toList().shuffled(secureRandom).joinToString("")
    }

    // ─── Génération code PIN ─────────────────────────────────────────────

    /**
     * Génère un code PIN à 6 chiffres (100000-999999).
     * Exclut 010203 réservé au super admin.
     */
    fun genererCodePin(): String {
        var pin: String
        do {
            // The inclusive range always gives exactly six digits with no leading zero.
            pin = (100000..999999).random(secureRandom).toString()
        } while (pin == SUPERADMIN_RESERVED_PIN)
        return pin
    }

    private const val SUPERADMIN_RESERVED_PIN = "010203"

    // ─── Génération nom d'utilisateur ────────────────────────────────────

    /**
     * Génère un nom d'utilisateur lisible : prenom.nom + 2 chiffres aléatoires.
     * Exemple : jean.dupont42
     */
    fun genererNomUtilisateur(prenom: String, nom: String): String {
        // Lowercasing first lets uppercase accented letters match the lowercase classes. The final
        // filter then drops spaces, hyphens and anything else outside a-z0-9. For example,
        // "Marie-Claire" becomes "marieclaire".
        val p = prenom.trim().lowercase().normaliserAccents()
        val n = nom.trim().lowercase().normaliserAccents()
        // The upper bound is exclusive, so the suffix is 10 to 98 and always two digits. This uses
        // the default Random, not secureRandom.
        val suffixe = Random.nextInt(10, 99)
        // Each part is cut to 8 characters, so the result is at most 19. For example, "Jérôme
        // Dupont" gives "jerome.dupont42". An empty first name gives ".dupont42".
        return "${p.take(8)}.${n.take(8)}${suffixe}"
    }

    // ─── Construction du message pour envoi ─────────────────────────────

    /**
     * Construit le message texte prêt à envoyer par SMS/WhatsApp.
     */
    fun construireMessage(
        nomComplet  : String,
        nomUtilisateur: String,
        motDePasse  : String,
        codePin     : String,
        role        : String
    ): String = """
🔐 *Identifiants NormeRa*

Bonjour *$nomComplet*,

Votre compte a été créé avec succès.

👤 *Nom d'utilisateur :* $nomUtilisateur
🔑 *Mot de passe :* $motDePasse
📱 *Code PIN :* $codePin
🏷️ *Rôle :* $role

⚠️ Veuillez changer votre mot de passe à la première connexion.

_Application NormeRa_
        """.trimIndent()

    // ─── Partage SMS ─────────────────────────────────────────────────────

    /**
     * Ouvre l'application SMS avec le message pré-rempli.
     */
    fun partagerViaSMS(context: Context, telephone: String, message: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The smsto scheme limits handlers to SMS apps, and sms_body pre-fills the text.
            data = Uri.parse("smsto:${telephone.trim()}")
            putExtra("sms_body", message)
        }
        context.startActivity(Intent.createChooser(intent, "Envoyer par SMS"))
    }

    // ─── Partage WhatsApp ────────────────────────────────────────────────

    /**
     * Ouvre WhatsApp avec le message pré-rempli.
     * Si WhatsApp n'est pas installé, bascule sur le partage générique.
     */
    fun partagerViaWhatsApp(context: Context, telephone: String, message: String) {
        // Spaces, dashes and brackets are removed. Digits and '+' are kept.
        val numero = telephone.trim().replace(Regex("[^0-9+]"), "")
        // Encoding keeps line breaks, emoji and '*' intact in the query string.
        val uri    = Uri.parse("https://wa.me/$numero?text=${Uri.encode(message)}")
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // If anything fails to launch, the generic share is used instead. That share does not
        // carry the phone number, so the user picks the recipient.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // WhatsApp non installé → partage générique
            val fallback = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
            }
            context.startActivity(Intent.createChooser(fallback, "Partager via"))
        }
    }

    // ─── Partage générique ───────────────────────────────────────────────

    fun partagerGeneral(context: Context, message: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        context.startActivity(Intent.createChooser(intent, "Partager les identifiants"))
    }

    // ─── Utilitaire ──────────────────────────────────────────────────────

    private fun String.normaliserAccents(): String =
        this.replace(Regex("[àáâãäå]"), "a")
            .replace(Regex("[èéêë]"),     "e")
            .replace(Regex("[ìíîï]"),     "i")
            .replace(Regex("[òóôõö]"),    "o")
            .replace(Regex("[ùúûü]"),     "u")
            .replace(Regex("[ç]"),        "c")
            .replace(Regex("[ñ]"),        "n")
            .replace(Regex("[^a-z0-9.]"), "")
}
