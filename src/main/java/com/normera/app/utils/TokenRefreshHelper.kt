/*
 * Renews the stored auth token without user input by replaying a saved login. refresh picks the
 * stored PIN first, otherwise email and password, builds a JSON body with jsonOf, and hands it to
 * doLogin. doLogin POSTs it to the sync server and, on a usable response, writes the new tokens
 * into the same PreferencesManager. Every failure is reported only as false.
 */
package com.normera.app.utils

import com.normera.app.data.PreferencesManager

/**
 * Renouvelle le token en silence en rejouant le dernier login (Code PIN ou email/mot de passe)
 * stocké localement.
 */
object TokenRefreshHelper {

    private val BASE_URL = com.normera.app.BuildConfig.endpoint("https://sync-server.example/router.php")

    /**
     * Tente de rafraichir le token.
     * @return true si le token a ete mis a jour avec succes, false sinon.
     */
    fun refresh(prefs: PreferencesManager): Boolean {
        // A non-blank PIN wins outright: if the PIN login fails, email and password are not tried.
        val pin = prefs.refreshPin
        if (pin.isNotBlank()) {
            return doLogin("auth/login-pin", jsonOf("codePin" to pin), prefs)
        }

        val email = prefs.refreshEmail
        val password = prefs.refreshPassword
        if (email.isNotBlank() && password.isNotBlank()) {
            return doLogin("auth/login", jsonOf("username" to email, "password" to password), prefs)
        }

        // With no usable credentials stored, no network call is made.
        return false
    }

    // ── Interne ───────────────────────────────────────────────────────────────

    private fun doLogin(route: String, body: String, prefs: PreferencesManager): Boolean {
        return try {
            val url = java.net.URL("$BASE_URL?_route=$route")
            val conn = url.openConnection() as java.net.HttpURLConnection
            try {
                conn.requestMethod      = "POST"
                conn.connectTimeout     = 10_000
                conn.readTimeout        = 20_000
                conn.doOutput           = true
                conn.setRequestProperty("Accept",       "application/json")
                conn.setRequestProperty("Content-Type", "application/json")

                conn.outputStream.use { it.write(body.toByteArray()) }

                // Any status other than 200 returns false here, and the finally block still
                // disconnects.
                if (conn.responseCode != 200) return false

                val json  = org.json.JSONObject(conn.inputStream.bufferedReader().readText())
                val data  = json.optJSONObject("data") ?: return false
                val token = data.optString("token").takeIf { it.isNotBlank() } ?: return false

                prefs.authToken      = token
                // When syncToken is missing or blank, the auth token is stored in its place.
                prefs.syncToken      = data.optString("syncToken").takeIf { it.isNotBlank() } ?: token
                true
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            // Network, stream and JSON parsing errors all end up as false.
            false
        }
    }

    /**
     * Backslashes are escaped before quotes so the backslash added for a quote is not doubled; for
     * example, the pair ("k" to a"b) gives {"k":"a\"b"}.
     */
    private fun jsonOf(vararg pairs: Pair<String, String>): String =
        "{" + pairs.joinToString(",") { (k, v) ->
            """"$k":"${v.replace("\\", "\\\\").replace("\"", "\\\"")}""""
        } + "}"
}
