package com.normera.app.data.network

import android.content.Context
import android.os.Build
import android.util.Base64
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import kotlin.io.readText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * NetworkSyncManager - Android node of the network
 * Manages synchronization between the Android device and the main network server
 */
class NetworkSyncManager(private val context: Context) {
    
    companion object {
        private val NETWORK_API_BASE = com.normera.app.BuildConfig.endpoint("http://10.0.0.1:8080/api/network")
        private const val DISCOVERY_TIMEOUT = 5000L
        private const val SYNC_TIMEOUT = 10000L
    }
    
    private var networkJwt: String? = null
    private var nodeId: String? = null
    private var privateIp: String? = null
    private var networkId: String? = null
    private var isActive = false
    
    /**
     * Initialize Android node with JWT token
     */
    suspend fun initializeWithJwt(jwtToken: String): Boolean = withContext(Dispatchers.IO) {
        try {
            this@NetworkSyncManager.networkJwt = jwtToken
            
            // Decode JWT to extract node information
            val payload = decodeJwtPayload(jwtToken)
            this@NetworkSyncManager.nodeId = payload.optString("node_id")
            this@NetworkSyncManager.privateIp = payload.optString("private_ip")
            this@NetworkSyncManager.networkId = payload.optString("network_id")
            
            // Activate node with network service
            val activated = activateNode()
            return@withContext activated
            
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    
    /**
     * Activate Android node with main network service
     */
    private suspend fun activateNode(): Boolean = withContext(Dispatchers.IO) {
        try {
            val url = URL("$NETWORK_API_BASE/activate")
            val connection = url.openConnection() as HttpURLConnection
            
            connection.requestMethod = "POST"
            connection.connectTimeout = DISCOVERY_TIMEOUT.toInt()
            connection.readTimeout = DISCOVERY_TIMEOUT.toInt()
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            
            val payload = JSONObject().apply {
                put("jwt_token", networkJwt)
                put("device_info", JSONObject().apply {
                    put("device_model", Build.MODEL)
                    put("android_version", Build.VERSION.RELEASE)
                    put("app_version", "1.0.0")
                })
            }
            
            connection.outputStream.use { os ->
                val input = payload.toString().toByteArray(Charsets.UTF_8)
                os.write(input, 0, input.size)
            }
            
            val responseCode = connection.responseCode
            val success = responseCode == HttpURLConnection.HTTP_OK
            
            if (success) {
                isActive = true
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val response = reader.readText()
                val jsonResponse = JSONObject(response)
                
                // Update node information from server response
                val nodeData = jsonResponse.optJSONObject("data")
                if (nodeData != null) {
                    nodeId = nodeData.optString("node_id")
                    privateIp = nodeData.optString("private_ip")
                }
            }
            
            connection.disconnect()
            success
            
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    
    /**
     * Discover other nodes in the network
     */
    suspend fun discoverNodes(nodeType: String? = null): List<NetworkNode> = withContext(Dispatchers.IO) {
        val discoveredNodes = mutableListOf<NetworkNode>()
        
        try {
            val urlString = if (nodeType != null) {
                "$NETWORK_API_BASE/discover?node_type=${URLEncoder.encode(nodeType, "UTF-8")}"
            } else {
                "$NETWORK_API_BASE/discover"
            }
            
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            
            connection.requestMethod = "GET"
            connection.connectTimeout = DISCOVERY_TIMEOUT.toInt()
            connection.readTimeout = DISCOVERY_TIMEOUT.toInt()
            connection.setRequestProperty("X-Network-Token", networkJwt ?: "")
            
            val responseCode = connection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val response = reader.readText()
                val jsonResponse = JSONObject(response)
                
                val nodesArray = jsonResponse.optJSONObject("data")?.optJSONArray("discovered_nodes")
                if (nodesArray != null) {
                    for (i in 0 until nodesArray.length()) {
                        val nodeJson = nodesArray.getJSONObject(i)
                        discoveredNodes.add(
                            NetworkNode(
                                nodeId = nodeJson.optString("node_id"),
                                nodeType = nodeJson.optString("node_type"),
                                privateIp = nodeJson.optString("private_ip"),
                                networkId = nodeJson.optString("network_id"),
                                lastSeen = nodeJson.optString("last_seen")
                            )
                        )
                    }
                }
            }
            
            connection.disconnect()
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        discoveredNodes
    }
    
    /**
     * Sync data with another node
     */
    suspend fun syncWithNode(targetNodeId: String, syncData: SyncData): Boolean = withContext(Dispatchers.IO) {
        try {
            val url = URL("$NETWORK_API_BASE/sync")
            val connection = url.openConnection() as HttpURLConnection
            
            connection.requestMethod = "POST"
            connection.connectTimeout = SYNC_TIMEOUT.toInt()
            connection.readTimeout = SYNC_TIMEOUT.toInt()
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("X-Network-Token", networkJwt ?: "")
            
            val payload = JSONObject().apply {
                put("target_node_id", targetNodeId)
                put("sync_type", syncData.syncType)
                put("sync_data", syncData.toJson())
            }
            
            connection.outputStream.use { os ->
                val input = payload.toString().toByteArray(Charsets.UTF_8)
                os.write(input, 0, input.size)
            }
            
            val responseCode = connection.responseCode
            connection.disconnect()
            
            responseCode == HttpURLConnection.HTTP_OK
            
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    
    /**
     * Propagate changes across the network
     */
    suspend fun propagateChanges(changes: List<NetworkChange>): PropagationResult = withContext(Dispatchers.IO) {
        try {
            val url = URL("$NETWORK_API_BASE/propagate")
            val connection = url.openConnection() as HttpURLConnection
            
            connection.requestMethod = "POST"
            connection.connectTimeout = SYNC_TIMEOUT.toInt()
            connection.readTimeout = SYNC_TIMEOUT.toInt()
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("X-Network-Token", networkJwt ?: "")
            
            val payload = JSONObject().apply {
                val changesArray = JSONArray()
                changes.forEach { change ->
                    changesArray.put(change.toJson())
                }
                put("changes", changesArray)
            }
            
            connection.outputStream.use { os ->
                val input = payload.toString().toByteArray(Charsets.UTF_8)
                os.write(input, 0, input.size)
            }
            
            val responseCode = connection.responseCode
            var result = PropagationResult(0, 0, emptyList())
            
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val response = reader.readText()
                val jsonResponse = JSONObject(response)
                
                val propagationData = jsonResponse.optJSONObject("data")
                if (propagationData != null) {
                    result = PropagationResult(
                        propagatedTo = propagationData.optInt("propagated_to"),
                        totalNodes = propagationData.optInt("total_nodes"),
                        errors = emptyList()
                    )
                }
            }
            
            connection.disconnect()
            result
            
        } catch (e: Exception) {
            e.printStackTrace()
            PropagationResult(0, 0, emptyList())
        }
    }
    
    /**
     * Get network status information
     */
    suspend fun getNetworkStatus(): NetworkStatus? = withContext(Dispatchers.IO) {
        try {
            val url = URL("$NETWORK_API_BASE/status")
            val connection = url.openConnection() as HttpURLConnection
            
            connection.requestMethod = "GET"
            connection.connectTimeout = DISCOVERY_TIMEOUT.toInt()
            connection.readTimeout = DISCOVERY_TIMEOUT.toInt()
            connection.setRequestProperty("X-Network-Token", networkJwt ?: "")
            
            val responseCode = connection.responseCode
            var result: NetworkStatus? = null
            
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val response = reader.readText()
                val jsonResponse = JSONObject(response)
                
                val statusData = jsonResponse.optJSONObject("data")
                if (statusData != null) {
                    val stats = statusData.optJSONObject("statistics")
                    result = NetworkStatus(
                        networkId = statusData.optString("network_id"),
                        currentNode = statusData.optString("current_node"),
                        totalNodes = stats?.optInt("total_nodes") ?: 0,
                        activeNodes = stats?.optInt("active_nodes") ?: 0,
                        androidNodes = stats?.optInt("android_nodes") ?: 0,
                        webNodes = stats?.optInt("web_nodes") ?: 0,
                        networkHealth = statusData.optString("network_health")
                    )
                }
            }
            
            connection.disconnect()
            result
            
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * Decode JWT payload to extract claims
     */
    private fun decodeJwtPayload(jwt: String): JSONObject {
        return try {
            val parts = jwt.split(".")
            if (parts.size != 3) return JSONObject()
            
            val payload = parts[1]
            val decodedBytes = Base64.decode(payload, Base64.URL_SAFE)
            val decodedString = String(decodedBytes, Charsets.UTF_8)
            JSONObject(decodedString)
        } catch (e: Exception) {
            JSONObject()
        }
    }
    
    /**
     * Generate unique device ID in ANDROID-XXXXXXXX format, stored in preferences
     */
    private fun generateDeviceId(): String {
        val sharedPrefs = context.getSharedPreferences("network_prefs", Context.MODE_PRIVATE)
        var deviceId = sharedPrefs.getString("device_id", null)
        
        if (deviceId == null) {
            deviceId = "ANDROID-${UUID.randomUUID().toString().substring(0, 8).uppercase()}"
            sharedPrefs.edit().putString("device_id", deviceId).apply()
        }
        
        return deviceId
    }
    
    /**
     * Check if node is active in network
     */
    fun isNodeActive(): Boolean = isActive
    
    /**
     * Get current node information
     */
    fun getCurrentNodeId(): String? = nodeId
    fun getCurrentPrivateIp(): String? = privateIp
}
