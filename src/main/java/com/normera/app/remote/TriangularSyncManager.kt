package com.normera.app.remote

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

class TriangularSyncManager {

    /**
     * HTTP CLIENT: performs a single request and reports the outcome as a map
     */
    suspend fun makeApiCall(url: String, method: String, data: String?): Map<String, Any?> =
        withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = method
                connection.connectTimeout = 30000
                connection.readTimeout = 30000
                connection.doInput = true

                // Request headers must be set before the body is written
                connection.setRequestProperty("Accept", "application/json")

                // Only a POST with non-null data sends a body; any other call sends headers only.
                if (method == "POST" && data != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.write(data.toByteArray())
                    connection.outputStream.close()
                }

                // Reading responseCode sends the request and blocks, bounded by the 30-second
                // timeouts above.
                val responseCode = connection.responseCode
                // Error responses carry their body on the error stream
                val stream = if (responseCode >= 400) connection.errorStream else connection.inputStream
                // errorStream may be null, so a missing body becomes "".
                val response = stream?.let {
                    BufferedReader(InputStreamReader(it, Charsets.UTF_8)).readText()
                } ?: ""

                if (responseCode in 200..299) {
                    try {
                        val jsonResponse = JSONObject(response)
                        // A missing "data" key yields "" rather than null.
                        mapOf(
                            "success" to true,
                            "data" to (jsonResponse.opt("data") ?: ""),
                            "http_code" to responseCode
                        )
                    } catch (e: JSONException) {
                        // A 2xx body that is not a JSON object still counts as success, with the
                        // raw text as data.
                        mapOf("success" to true, "data" to response, "http_code" to responseCode)
                    }
                } else {
                    mapOf(
                        "success" to false,
                        "error" to "HTTP $responseCode: $response",
                        "http_code" to responseCode
                    )
                }

            } catch (e: Exception) {
                // http_code -1 marks failures with no HTTP status; error may be null if the
                // exception has no message.
                mapOf(
                    "success" to false,
                    "error" to e.message,
                    "http_code" to -1
                )
            }
        }
}
