/*
 * Keeps up to maxSize values by string key and drops the least recently used one when an insert
 * goes past that limit; every operation locks the map.
 */
package com.normera.app.data.utils

import java.util.LinkedHashMap

/**
 * Cache mémoire sécurisé à taille limitée
 * Évince automatiquement les entrées les moins récemment utilisées
 */
class SafeMemoryCache(private val maxSize: Int = 100) {
    
    private val cache = object : LinkedHashMap<String, Any>(maxSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Any>?): Boolean {
            return size > maxSize
        }
    }

    fun <T> get(key: String): T? {
        // Reads lock too, because in access order a get moves the entry to the end of the map.
        synchronized(cache) {
            @Suppress("UNCHECKED_CAST")
            return cache[key] as? T
        }
    }

    fun <T> put(key: String, value: T) {
        synchronized(cache) {
            cache[key] = value as Any
        }
    }

    fun clear() {
        synchronized(cache) {
            cache.clear()
        }
    }

    fun invalidate(key: String) {
        synchronized(cache) {
            cache.remove(key)
        }
    }
}
