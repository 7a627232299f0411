// Stand-in for Firebase Realtime Database (not served here): the value of a location when it was
// read. getValue(Class) maps a node to the app's model classes by their property names and
// @PropertyName.
package com.google.firebase.database

import com.google.firebase.BeanMapper

class DataSnapshot internal constructor(
    val key: String?,
    private val stored: Any?
) {
    /** A fresh copy: maps, lists (nodes keyed 0..n-1), String, Long, Double, Boolean, or null. */
    val value: Any? get() = plain(stored)

    val children: Iterable<DataSnapshot>
        get() = (stored as? Map<*, *>)?.let { node ->
            DatabaseTree.orderedKeys(node).map { DataSnapshot(it, node[it]) }
        }.orEmpty()

    fun child(path: String): DataSnapshot {
        val keys = path.split('/').filter { it.isNotEmpty() }
        return DataSnapshot(keys.lastOrNull() ?: key, keys.fold(stored) { node, k -> (node as? Map<*, *>)?.get(k) })
    }

    fun <T> getValue(valueType: Class<T>): T? = BeanMapper.fromPlain(value, valueType)

    private fun plain(node: Any?): Any? {
        if (node !is Map<*, *>) return node
        val indexes = node.keys.map { it.toString().toIntOrNull() }
        // Like the service, a node whose keys are mostly the indexes 0..n reads as a list.
        if (indexes.all { it != null && it >= 0 } && indexes.maxOf { it!! } < 2 * node.size) {
            return (0..indexes.maxOf { it!! }).map { plain(node[it.toString()]) }
        }
        return DatabaseTree.orderedKeys(node).associateWith { plain(node[it]) }
    }
}
