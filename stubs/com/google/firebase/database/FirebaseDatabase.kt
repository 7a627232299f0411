// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): one in-memory JSON tree per JVM, shared by every instance whatever its URL, standing for
// the cloud database. A write fires the value and child listeners of the nodes it changes, and a
// listener being added is first told of what is already there, as with the real service.
package com.google.firebase.database

import com.google.firebase.BeanMapper

class FirebaseDatabase private constructor() {

    /** Nothing to do: the in-memory tree is the local copy. */
    fun setPersistenceEnabled(isEnabled: Boolean) {}

    val reference: DatabaseReference get() = DatabaseReference(emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = instance
    }
}

/** The shared tree: nested maps of non-empty children, leaves String, Long, Double or Boolean. */
internal object DatabaseTree {
    private val lock = Any()
    private var root: Any? = null
    private val valueListeners = mutableListOf<Pair<List<String>, ValueEventListener>>()
    private val childListeners = mutableListOf<Pair<List<String>, ChildEventListener>>()

    fun read(path: List<String>): Any? = synchronized(lock) { valueAt(root, path) }

    fun write(path: List<String>, value: Any?) {
        val stored = normalize(BeanMapper.toPlain(value))
        val before: Any?
        val after: Any?
        val values: List<Pair<List<String>, ValueEventListener>>
        val children: List<Pair<List<String>, ChildEventListener>>
        synchronized(lock) {
            before = root
            root = replaced(root, path, stored)
            after = root
            values = valueListeners.toList()
            children = childListeners.toList()
        }
        for ((at, listener) in children) {
            if (!overlaps(at, path)) continue
            val old = valueAt(before, at) as? Map<*, *> ?: emptyMap<String, Any>()
            val new = valueAt(after, at) as? Map<*, *> ?: emptyMap<String, Any>()
            val keys = orderedKeys(new)
            for (key in orderedKeys(old)) if (key !in new) listener.onChildRemoved(DataSnapshot(key, old[key]))
            keys.forEachIndexed { i, key ->
                val previous = keys.getOrNull(i - 1)
                when {
                    key !in old -> listener.onChildAdded(DataSnapshot(key, new[key]), previous)
                    old[key] != new[key] -> listener.onChildChanged(DataSnapshot(key, new[key]), previous)
                }
            }
        }
        for ((at, listener) in values) {
            if (!overlaps(at, path)) continue
            val now = valueAt(after, at)
            if (valueAt(before, at) != now) listener.onDataChange(DataSnapshot(at.lastOrNull(), now))
        }
    }

    fun addValueListener(path: List<String>, listener: ValueEventListener) {
        val now = synchronized(lock) {
            valueListeners.add(path to listener)
            valueAt(root, path)
        }
        listener.onDataChange(DataSnapshot(path.lastOrNull(), now))
    }

    fun addChildListener(path: List<String>, listener: ChildEventListener) {
        val now = synchronized(lock) {
            childListeners.add(path to listener)
            valueAt(root, path) as? Map<*, *> ?: emptyMap<String, Any>()
        }
        val keys = orderedKeys(now)
        keys.forEachIndexed { i, key -> listener.onChildAdded(DataSnapshot(key, now[key]), keys.getOrNull(i - 1)) }
    }

    fun removeValueListener(path: List<String>, listener: ValueEventListener) {
        synchronized(lock) { valueListeners.remove(path to listener) }
    }

    fun removeChildListener(path: List<String>, listener: ChildEventListener) {
        synchronized(lock) { childListeners.remove(path to listener) }
    }

    /** Keys as the service orders them: 32-bit integer keys first by value, then the rest by text. */
    fun orderedKeys(node: Map<*, *>): List<String> =
        node.keys.map { it.toString() }.sortedWith(compareBy<String>({ it.toIntOrNull() == null }, { it.toIntOrNull() }, { it }))

    private fun overlaps(a: List<String>, b: List<String>) =
        a.size <= b.size && b.subList(0, a.size) == a || b.size <= a.size && a.subList(0, b.size) == b

    private fun valueAt(node: Any?, path: List<String>): Any? =
        path.fold(node) { current, key -> (current as? Map<*, *>)?.get(key) }

    private fun replaced(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val children = LinkedHashMap<String, Any?>()
        (node as? Map<*, *>)?.forEach { (k, v) -> children[k.toString()] = v }
        val child = replaced(children[path[0]], path.subList(1, path.size), value)
        if (child == null) children.remove(path[0]) else children[path[0]] = child
        return children.ifEmpty { null }
    }

    /** The service keeps no nulls nor empty nodes, stores lists as maps keyed "0", "1"... and whole doubles as longs. */
    private fun normalize(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.mapNotNull { (k, v) -> normalize(v)?.let { k.toString() to it } }.toMap().ifEmpty { null }
        is List<*> -> normalize(value.withIndex().associate { (i, v) -> i.toString() to v })
        is Double -> if (value % 1.0 == 0.0 && value >= Long.MIN_VALUE && value <= Long.MAX_VALUE) value.toLong() else value
        else -> value
    }
}
