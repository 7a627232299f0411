/*
 * Keeps device-local or encrypted image references out of maps sent to Firebase, and converts
 * objects to plain maps. Image fields are recognised by key name against a fixed set, and their
 * values are classed by prefix as local/encoded or public.
 */
package com.normera.app.utils

import com.google.gson.Gson
import kotlin.math.floor

object FirebaseImageSanitizer {

    private val IMAGE_KEYS = setOf("photoUrl", "imageUrl", "image", "fichierJoint", "url", "photo")

    /**
     * && binds tighter than ||, so the "/uploads/" exclusion applies only to the "/" case:
     * "/uploads/a.jpg" is false here and true for isPublicUrl.
     */
    fun isLocalOrEncoded(value: Any?): Boolean =
        when (value) {
            is String -> value.isNotEmpty() &&
                (value.startsWith("/") && !value.startsWith("/uploads/") ||
                 value.startsWith("file:") ||
                 value.startsWith("content:") ||
                 value.startsWith("android.resource:") ||
                 value.startsWith("ENC:"))
            else -> false
        }

    fun isPublicUrl(value: Any?): Boolean =
        when (value) {
            is String -> value.isNotEmpty() &&
                (value.startsWith("http://") ||
                 value.startsWith("https://") ||
                 value.startsWith("/uploads/") ||
                 value.startsWith("data:image/"))
            else -> false
        }

    fun resolveIncomingImage(incoming: Any?, current: String?): String? {
        val inc = incoming as? String
        // Prefers a public incoming value, then a public current one, and otherwise returns the
        // incoming value even if local or null.
        return if (isPublicUrl(inc)) inc else if (isPublicUrl(current)) current else inc
    }

    fun sanitizeMap(map: MutableMap<String, Any?>) {
        // Removing from the keys view removes the whole entry from the map.
        map.keys.removeAll { k ->
            (k in IMAGE_KEYS) && isLocalOrEncoded(map[k])
        }
    }

    fun toFirebaseMap(entity: Any): Map<String, Any?> {
        val json = Gson().toJsonTree(entity).asJsonObject
        val out = HashMap<String, Any?>()
        json.entrySet().forEach { (k, v) ->
            if (k == "password" || k == "codePin") return@forEach
            if (v.isJsonNull) return@forEach
            val strVal = if (v.isJsonPrimitive && v.asJsonPrimitive.isString) v.asString else null
            if (k in IMAGE_KEYS && isLocalOrEncoded(strVal)) return@forEach
            out[k] = when {
                v.isJsonPrimitive && v.asJsonPrimitive.isBoolean -> v.asBoolean
                // Whole numbers below 9e15 become Long, so 3.0 gives 3L while 2.5 stays Double;
                // NaN fails the floor test and stays Double.
                v.isJsonPrimitive && v.asJsonPrimitive.isNumber ->
                    v.asDouble.let { d -> if (d == floor(d) && !d.isInfinite() && kotlin.math.abs(d) < 9e15) d.toLong() else d }
                v.isJsonPrimitive && v.asJsonPrimitive.isString -> v.asString
                else -> v.toString()
            }
        }
        return out
    }
}
