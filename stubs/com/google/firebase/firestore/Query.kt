// Stand-in for Cloud Firestore (not served here): a query on one collection of the in-memory
// store. Filters compare like Firestore: values of different kinds never match an inequality,
// numbers compare by value whatever their type, orderBy leaves out documents without the field,
// and results are ordered by document id after the orderBy fields.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.completedTask
import com.google.firebase.BeanMapper

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList()
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?): Query = where(field, value) { c, _ -> c == 0 }

    fun whereLessThan(field: String, value: Any?): Query = where(field, value) { c, same -> same && c < 0 }

    fun whereLessThanOrEqualTo(field: String, value: Any?): Query = where(field, value) { c, same -> same && c <= 0 }

    fun whereGreaterThan(field: String, value: Any?): Query = where(field, value) { c, same -> same && c > 0 }

    fun whereGreaterThanOrEqualTo(field: String, value: Any?): Query = where(field, value) { c, same -> same && c >= 0 }

    fun whereArrayContains(field: String, value: Any?): Query {
        val wanted = BeanMapper.toPlain(value)
        return Query(firestore, collectionPath, filters + { doc ->
            (doc[field] as? List<*>)?.any { compareValues(it, wanted) == 0 } == true
        }, orders)
    }

    fun orderBy(field: String, direction: Direction): Query =
        Query(firestore, collectionPath, filters, orders + (field to direction))

    fun get(): Task<QuerySnapshot> = completedTask { QuerySnapshot(run()) }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen(this, listener)

    /** [test] gets the comparison of the document's field with [value] and whether both are of one kind. */
    private fun where(field: String, value: Any?, test: (Int, Boolean) -> Boolean): Query {
        val wanted = BeanMapper.toPlain(value)
        return Query(firestore, collectionPath, filters + { doc ->
            doc.containsKey(field) && test(compareValues(doc[field], wanted), kind(doc[field]) == kind(wanted))
        }, orders)
    }

    internal fun run(): List<Pair<String, Map<String, Any?>>> =
        firestore.documents(collectionPath)
            .filter { (_, doc) -> filters.all { it(doc) } && orders.all { doc.containsKey(it.first) } }
            .sortedWith { a, b ->
                orders.firstNotNullOfOrNull { (field, direction) ->
                    val c = compareValues(a.second[field], b.second[field])
                    (if (direction == Direction.DESCENDING) -c else c).takeIf { it != 0 }
                } ?: a.first.compareTo(b.first)
            }

    private companion object {
        /** Firestore's order of value kinds: null, boolean, number, string, array, map. */
        fun kind(v: Any?): Int = when (v) {
            null -> 0
            is Boolean -> 1
            is Number -> 2
            is String -> 3
            is List<*> -> 4
            else -> 5
        }

        fun compareValues(a: Any?, b: Any?): Int {
            val byKind = kind(a).compareTo(kind(b))
            if (byKind != 0) return byKind
            return when (a) {
                is Boolean -> a.compareTo(b as Boolean)
                is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
                is Number -> a.toDouble().compareTo((b as Number).toDouble())
                is String -> a.compareTo(b as String)
                is List<*> -> {
                    val other = b as List<*>
                    a.zip(other).firstNotNullOfOrNull { (x, y) -> compareValues(x, y).takeIf { it != 0 } }
                        ?: a.size.compareTo(other.size)
                }
                else -> if (a == b) 0 else a.toString().compareTo(b.toString())
            }
        }
    }
}
