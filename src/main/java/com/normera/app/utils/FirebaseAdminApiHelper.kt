package com.normera.app.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Demande au backend un custom token Firebase (signé côté serveur avec le SDK Admin) : pour la
 * session de l'utilisateur (JWT local) ou, à défaut, un token public lié au device_id.
 */
object FirebaseAdminApiHelper {

    private val BASE_URL = com.normera.app.BuildConfig.endpoint("https://backend.example/router.php")

    /**
     * roleLevel : niveau de rôle accordé par le token (0 pour un token public).
     */
    data class MintResult(
        val success: Boolean,
        val token: String? = null,
        val roleLevel: Int = 0
    )

    suspend fun mintCustomToken(jwt: String): MintResult =
        mint("firebase/custom-token", JSONObject(), jwt)

    suspend fun mintPublicToken(deviceId: String): MintResult =
        mint("firebase/public-token", JSONObject().put("device_id", deviceId), null)

    private suspend fun mint(route: String, body: JSONObject, jwt: String?): MintResult = withContext(Dispatchers.IO) {
        try {
            val conn = java.net.URL("$BASE_URL?_route=$route").openConnection() as java.net.HttpURLConnection
            try {
                conn.requestMethod = "POST"
                conn.connectTimeout = 10_000
                conn.readTimeout = 20_000
                conn.doOutput = true
                conn.setRequestProperty("Accept", "application/json")
                conn.setRequestProperty("Content-Type", "application/json")
                if (jwt != null) conn.setRequestProperty("Authorization", "Bearer $jwt")
                conn.outputStream.use { it.write(body.toString().toByteArray()) }

                if (conn.responseCode != 200) return@withContext MintResult(false)
                val data = JSONObject(conn.inputStream.bufferedReader().readText()).optJSONObject("data")
                    ?: return@withContext MintResult(false)
                val token = data.optString("token").takeIf { it.isNotBlank() }
                MintResult(token != null, token, data.optInt("roleLevel", 0))
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            MintResult(false)
        }
    }
}
