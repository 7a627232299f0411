// Stand-in for Google Play services Tasks (not used here): the producer side of a Task. The
// Firebase stand-ins in stubs/ answer at once, so their tasks are complete when returned.
package com.google.android.gms.tasks

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

class TaskCompletionSource<TResult>() {
    private val state = CompletableTask<TResult>()

    constructor(token: CancellationToken) : this() {
        token.onCanceled { state.complete(null, null, canceled = true) }
    }

    val task: Task<TResult> get() = state

    fun setResult(result: TResult?) {
        check(state.complete(result, null, canceled = false)) { "Task is already complete" }
    }

    fun setException(e: Exception) {
        check(state.complete(null, e, canceled = false)) { "Task is already complete" }
    }
}

/** Runs [block] now and returns a task completed with its value or with the exception it threw. */
internal fun <T> completedTask(block: () -> T?): Task<T> {
    val source = TaskCompletionSource<T>()
    try {
        source.setResult(block())
    } catch (e: Exception) {
        source.setException(e)
    }
    return source.task
}

private val callingThread = Executor { it.run() }

private class CompletableTask<T> : Task<T>() {
    private val lock = Any()
    private var done = false
    private var canceled = false
    private var value: T? = null
    private var error: Exception? = null
    private val listeners = mutableListOf<Pair<Executor, OnCompleteListener<T>>>()

    override val isComplete get() = synchronized(lock) { done }
    override val isCanceled get() = synchronized(lock) { canceled }
    override val isSuccessful get() = synchronized(lock) { done && !canceled && error == null }
    override val exception get() = synchronized(lock) { error }

    @Suppress("UNCHECKED_CAST")
    override val result: T
        get() = synchronized(lock) {
            check(done) { "Task is not yet complete" }
            if (canceled) throw CancellationException("Task is canceled")
            error?.let { throw RuntimeExecutionException(it) }
            value as T
        }

    fun complete(result: T?, e: Exception?, canceled: Boolean): Boolean {
        val toRun = synchronized(lock) {
            if (done) return false
            done = true
            this.canceled = canceled
            value = result
            error = e
            listeners.toList().also { listeners.clear() }
        }
        toRun.forEach { (executor, listener) -> executor.execute { listener.onComplete(this) } }
        return true
    }

    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T> {
        val runNow = synchronized(lock) {
            if (!done) listeners.add(executor to listener)
            done
        }
        if (runNow) executor.execute { listener.onComplete(this) }
        return this
    }

    override fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> =
        addOnCompleteListener(callingThread) { if (it.isSuccessful) listener.onSuccess(it.result) }

    override fun addOnFailureListener(listener: OnFailureListener): Task<T> =
        addOnCompleteListener(callingThread) { task -> task.exception?.let { listener.onFailure(it) } }
}
