// Stand-in for Firebase Realtime Database (not served here): a location in the in-memory tree.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.completedTask

class DatabaseReference internal constructor(private val path: List<String>) {

    /** [pathString] may hold several levels separated by '/'. */
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(path + pathString.split('/').filter { it.isNotEmpty() })

    /** Nothing to do: the in-memory tree is always in step. */
    fun keepSynced(keepSynced: Boolean) {}

    fun setValue(value: Any?): Task<Void> = completedTask {
        DatabaseTree.write(path, value)
        null
    }

    fun removeValue(): Task<Void> = setValue(null)

    fun get(): Task<DataSnapshot> = completedTask { DataSnapshot(path.lastOrNull(), DatabaseTree.read(path)) }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        DatabaseTree.addValueListener(path, listener)
        return listener
    }

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener {
        DatabaseTree.addChildListener(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) = DatabaseTree.removeValueListener(path, listener)

    fun removeEventListener(listener: ChildEventListener) = DatabaseTree.removeChildListener(path, listener)
}
