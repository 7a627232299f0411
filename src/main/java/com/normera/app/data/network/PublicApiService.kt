/*
 * Fetches public data that needs no sign-in from a single JSON endpoint, choosing each dataset
 * with a `_route` query parameter added to BASE_URL. Each public suspend function switches to
 * Dispatchers.IO, builds its URL and calls makeRequest, which performs a GET and parses the body
 * as a JSONObject. The function then checks the `success` flag and reshapes `data` into maps,
 * lists or a data class. A false flag, a non-200 status and a missing JSON key all end in the
 * catch blocks, which log them and return Result.failure; sendHeartbeat returns null instead. The
 * object holds no mutable state, and every call opens its own connection.
 */
package com.normera.app.data.network

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Service API public pour données accessibles sans authentification
 */
object PublicApiService {

    /**
     * Tag used for every log line written by this object.
     */
    private const val TAG = "PublicApiService"
    /**
     * Shared base for all routes: each request appends "?_route=..." to it, so it must not already
     * carry a query string.
     */
    private val BASE_URL = com.normera.app.BuildConfig.endpoint("https://service.example/api/public_api.php")

    /**
     * Récupère les statistiques publiques
     * @return Result avec la Map des statistiques ou l'erreur
     */
    suspend fun getStatistiques(): Result<Map<String, Int>> = withContext(Dispatchers.IO) {
        try {
            val url = URL("$BASE_URL?_route=statistiques")
            val response = makeRequest(url)

            // getBoolean throws if `success` is absent; the catch below then turns that into a
            // failure.
            if (response.getBoolean("success")) {
                val data = response.getJSONObject("data")

                // All seven counters are read with getInt, so a single missing or non-numeric
                // field fails the whole call instead of defaulting to zero.
                val stats = mapOf(
                    "eglises" to data.getInt("eglises"),
                    "circuits" to data.getInt("circuits"),
                    "districts" to data.getInt("districts"),
                    "membresPastoraux" to data.getInt("membresPastoraux"),
                    "membresLaiques" to data.getInt("membresLaiques"),
                    "annoncesPubliees" to data.getInt("annoncesPubliees"),
                    "activites" to data.getInt("activites")
                )

                Result.success(stats)
            } else {
                // The failure text comes from `message`; if the server omitted it, getString
                // throws and the caller receives that JSON exception instead.
                Result.failure(Exception(response.getString("message")))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur statistiques", e)
            Result.failure(e)
        }
    }

    /**
     * Statistiques agrégées du culte dominical et des registres.
     */
    data class PublicRegistreStats(
        val dominical: Map<String, Int>,
        val mariages: Int,
        val baptemes: Int,
        val transferts: Int,
        val naissances: Int,
        val deces: Int = 0  // Décès communiqués
    )

    /**
     * Récupère les stats publiques des registres.
     */
    suspend fun getRegistresStats(): Result<PublicRegistreStats> = withContext(Dispatchers.IO) {
        try {
            val url = URL("$BASE_URL?_route=registres_stats")
            val response = makeRequest(url)

            if (response.getBoolean("success")) {
                val data = response.getJSONObject("data")
                // Unlike the counters below, the `dominical` object itself is required:
                // getJSONObject throws if it is missing.
                val dominicalJson = data.getJSONObject("dominical")
                // optInt defaults each attendance category to 0, so a payload of {"hommes":12}
                // yields hommes=12 and 0 for the other three.
                val dominical = mapOf(
                    "hommes" to dominicalJson.optInt("hommes", 0),
                    "femmes" to dominicalJson.optInt("femmes", 0),
                    "enfants" to dominicalJson.optInt("enfants", 0),
                    "nouveauxFideles" to dominicalJson.optInt("nouveauxFideles", 0)
                )
                Result.success(
                    PublicRegistreStats(
                        dominical = dominical,
                        mariages = data.optInt("mariages", 0),
                        baptemes = data.optInt("baptemes", 0),
                        transferts = data.optInt("transferts", 0),
                        naissances = data.optInt("naissances", 0),
                        deces = data.optInt("deces", 0)
                    )
                )
            } else {
                // optString supplies a fallback text, so this branch cannot throw on a missing
                // field.
                Result.failure(Exception(response.optString("message", "Erreur registres")))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur registres_stats", e)
            Result.failure(e)
        }
    }

    /**
     * Récupère les annonces publiées
     * @return Liste des annonces ou erreur
     */
    suspend fun getAnnonces(): Result<List<Map<String, Any>>> = withContext(Dispatchers.IO) {
        try {
            val url = URL("$BASE_URL?_route=annonces")
            val response = makeRequest(url)

            if (response.getBoolean("success")) {
                val dataObj = response.getJSONObject("data")
                // Announcements are nested under data.annonces, not placed directly in data.
                val annoncesArray = dataObj.getJSONArray("annonces")

                val annonces = mutableListOf<Map<String, Any>>()
                // Every element must be an object; getJSONObject throws on anything else, which
                // fails the whole list. An empty array yields an empty list.
                for (i in 0 until annoncesArray.length()) {
                    val annonceJson = annoncesArray.getJSONObject(i)
                    val annonce = mutableMapOf<String, Any>()

                    // Convertir JSONObject en Map
                    annonceJson.keys().forEach { key ->
                        annonce[key] = annonceJson.get(key)
                    }

                    // Values keep their org.json types, so nested values stay JSONObject or
                    // JSONArray, and a JSON null stays JSONObject.NULL rather than Kotlin null.
                    annonces.add(annonce)
                }

                Result.success(annonces)
            } else {
                // Error text here is read from `error`, not from `message` as in getStatistiques;
                // getString throws if the key is absent.
                Result.failure(Exception(response.getString("error")))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur annonces", e)
            Result.failure(e)
        }
    }

    /**
     * Récupère les activités
     * @return Liste des activités ou erreur
     */
    suspend fun getActivites(): Result<List<Map<String, Any>>> = withContext(Dispatchers.IO) {
        try {
            val url = URL("$BASE_URL?_route=activites")
            val response = makeRequest(url)

            if (response.getBoolean("success")) {
                val dataObj = response.getJSONObject("data")
                // Activities sit under data.activites, and each element is copied key by key into
                // a map in the same way as the announcements.
                val activitesArray = dataObj.getJSONArray("activites")

                val activites = mutableListOf<Map<String, Any>>()
                for (i in 0 until activitesArray.length()) {
                    val activiteJson = activitesArray.getJSONObject(i)
                    val activite = mutableMapOf<String, Any>()

                    // Convertir JSONObject en Map
                    activiteJson.keys().forEach { key ->
                        activite[key] = activiteJson.get(key)
                    }

                    activites.add(activite)
                }

                Result.success(activites)
            } else {
                // Reads `error`, so a rejection without that key surfaces as the JSON exception.
                Result.failure(Exception(response.getString("error")))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur activites", e)
            Result.failure(e)
        }
    }

    /**
     * Récupère les structures (districts, circuits, églises)
     * @return Map avec structures ou erreur
     */
    suspend fun getStructures(): Result<Map<String, Any>> = withContext(Dispatchers.IO) {
        try {
            val url = URL("$BASE_URL?_route=structures")
            val response = makeRequest(url)

            if (response.getBoolean("success")) {
                val data = response.getJSONObject("data")

                // Districts are plain strings rather than objects, so they are mapped by index
                // with getString instead of parseJsonArray; the array is looked up again on each
                // iteration.
                val districts = (0 until data.getJSONArray("districts").length()).map {
                    data.getJSONArray("districts").getString(it)
                }

                // Circuits and churches are arrays of objects, converted through parseJsonArray.
                val circuits = parseJsonArray(data.getJSONArray("circuits"))
                val eglises = parseJsonArray(data.getJSONArray("eglises"))
                val countJson = data.getJSONObject("count")

                // Values are typed Any: districts is a List<String>, circuits and eglises are
                // List<Map>, and count is a map of three required Ints, so callers must cast.
                val structures = mapOf(
                    "districts" to districts,
                    "circuits" to circuits,
                    "eglises" to eglises,
                    "count" to mapOf(
                        "districts" to countJson.getInt("districts"),
                        "circuits" to countJson.getInt("circuits"),
                        "eglises" to countJson.getInt("eglises")
                    )
                )

                Result.success(structures)
            } else {
                Result.failure(Exception(response.getString("error")))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur structures", e)
            Result.failure(e)
        }
    }

    /**
     * Récupère l'organigramme (membres pastoraux et laïques responsables)
     * @return Map avec organigramme ou erreur
     */
    suspend fun getOrganigramme(): Result<Map<String, Any>> = withContext(Dispatchers.IO) {
        try {
            val url = URL("$BASE_URL?_route=organigramme")
            val response = makeRequest(url)

            if (response.getBoolean("success")) {
                val data = response.getJSONObject("data")

                // Both member lists and both counts are required keys; a missing one throws and
                // becomes a failure.
                val organigramme = mapOf(
                    "pastoraux" to parseJsonArray(data.getJSONArray("pastoraux")),
                    "laiquesResponsables" to parseJsonArray(data.getJSONArray("laiquesResponsables")),
                    "count" to mapOf(
                        "pastoraux" to data.getJSONObject("count").getInt("pastoraux"),
                        "laiquesResponsables" to data.getJSONObject("count").getInt("laiquesResponsables")
                    )
                )

                Result.success(organigramme)
            } else {
                Result.failure(Exception(response.getString("error")))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur organigramme", e)
            Result.failure(e)
        }
    }

    /**
     * Envoie un signal de présence (heartbeat) pour un utilisateur connecté
     * @param userId ID de l'utilisateur connecté
     * @param deviceId Identifiant du terminal
     * @return count du nombre de membres connectés ou null si échec
     */
    suspend fun sendHeartbeat(userId: Int, deviceId: String): Int? = withContext(Dispatchers.IO) {
        try {
            // Encoding keeps characters such as spaces or & in the device id from breaking the
            // query string; userId is an Int and needs no encoding.
            val encodedDeviceId = URLEncoder.encode(deviceId, "UTF-8")
            val url = URL("$BASE_URL?_route=heartbeat&user_id=$userId&device_id=$encodedDeviceId&platform=android")
            val response = makeRequest(url)

            // On success the function returns data.count; a false flag gives null without logging
            // anything.
            if (response.getBoolean("success")) {
                val data = response.getJSONObject("data")
                data.getInt("count")
            } else {
                null
            }
        } catch (e: Exception) {
            // Only a warning with the message is logged, and null is returned, so callers cannot
            // tell a network error from a rejected heartbeat.
            Log.w(TAG, "Heartbeat échec: ${e.message}")
            null
        }
    }

    /**
     * Récupère le nombre de membres actuellement connectés
     * @return Result avec le count de membres connectés ou erreur
     */
    suspend fun getMembresConnectes(): Result<Int> = withContext(Dispatchers.IO) {
        try {
            val url = URL("$BASE_URL?_route=membres_connectes")
            val response = makeRequest(url)

            if (response.getBoolean("success")) {
                val data = response.getJSONObject("data")
                // The count is required: getInt throws if it is missing, and the catch turns that
                // into a failure.
                val count = data.getInt("count")
                Result.success(count)
            } else {
                // optString supplies a fallback text, so a rejection without `message` still
                // yields a readable failure.
                Result.failure(Exception(response.optString("message", "Erreur membres connectés")))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur membres connectés", e)
            Result.failure(e)
        }
    }

    // ============================================================
    // Fonctions utilitaires
    // ============================================================

    /**
     * Effectue une requête HTTP GET
     */
    private fun makeRequest(url: URL): JSONObject {
        // The cast gives access to responseCode and errorStream; a URL that is not HTTP throws
        // ClassCastException, which the calling functions catch.
        val connection = url.openConnection() as HttpURLConnection
        connection.apply {
            requestMethod = "GET"
            // A 15-second limit applies to connecting and to each read; a SocketTimeoutException
            // propagates to the callers' catch blocks.
            connectTimeout = 15000
            readTimeout = 15000
            setRequestProperty("Accept", "application/json")
        }

        // S'assurer que le code de réponse est lu AVANT d'accéder aux streams
        val responseCode = connection.responseCode
        // The body is read for error statuses too, so the exception below can include the server's
        // text.
        val responseText = getResponse(connection)

        // Only exactly 200 counts as success; for example, a 201 or 204 also throws, carrying its
        // body.
        if (responseCode != 200) {
            throw Exception("HTTP $responseCode: $responseText")
        }

        // Throws JSONException if the body is not a JSON object, such as an HTML page or a
        // top-level array.
        return JSONObject(responseText)
    }

    /**
     * Lit la réponse du serveur
     * IMPORTANT: L'appel à connection.responseCode doit être fait AVANT de lire les streams
     */
    private fun getResponse(connection: HttpURLConnection): String {
        // A status of 400 or above is read from errorStream and anything lower from inputStream;
        // responseCode is cached after the first read, so this check sends no second request.
        val stream = if (connection.responseCode >= 400) {
            connection.errorStream
        } else {
            connection.inputStream
        }

        // With no charset given, InputStreamReader uses the platform default; `use` closes the
        // reader and the underlying stream, and readText holds the whole body in memory.
        return BufferedReader(InputStreamReader(stream)).use { it.readText() }
    }

    /**
     * Convertit un JSONArray en List<Map<String, Any>>
     */
    private fun parseJsonArray(jsonArray: JSONArray): List<Map<String, Any>> {
        val list = mutableListOf<Map<String, Any>>()

        for (i in 0 until jsonArray.length()) {
            // Every element must be a JSON object, or getJSONObject throws and aborts the
            // conversion; an empty array returns an empty list.
            val jsonObj = jsonArray.getJSONObject(i)
            val map = mutableMapOf<String, Any>()

            // The copy is shallow: nested values stay as org.json objects.
            jsonObj.keys().forEach { key ->
                map[key] = jsonObj.get(key)
            }

            list.add(map)
        }

        // The mutable list is returned through its read-only List type.
        return list
    }
}
