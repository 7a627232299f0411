// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks, not used
// here): the result of an asynchronous call. Holds the members that the app and
// kotlinx-coroutines-play-services' await() call.
package com.google.android.gms.tasks

import java.util.concurrent.Executor

abstract class Task<TResult> {
    abstract val isComplete: Boolean
    abstract val isSuccessful: Boolean
    abstract val isCanceled: Boolean

    /** Throws IllegalStateException while running, RuntimeExecutionException when failed. */
    abstract val result: TResult
    abstract val exception: Exception?

    abstract fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<TResult>): Task<TResult>
    abstract fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult>
    abstract fun addOnFailureListener(listener: OnFailureListener): Task<TResult>
}
