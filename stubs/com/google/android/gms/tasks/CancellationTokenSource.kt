// Stand-in for Google Play services Tasks (not used here): cancellation of a task made by
// TaskCompletionSource. kotlinx-coroutines-play-services uses it to cancel a Task when the
// awaiting coroutine is cancelled.
package com.google.android.gms.tasks

class CancellationTokenSource {
    val token = CancellationToken()

    fun cancel() = token.cancel()
}

class CancellationToken internal constructor() {
    private val actions = mutableListOf<() -> Unit>()
    private var canceled = false

    internal fun onCanceled(action: () -> Unit) {
        val now = synchronized(actions) {
            if (!canceled) actions.add(action)
            canceled
        }
        if (now) action()
    }

    internal fun cancel() {
        val pending = synchronized(actions) {
            if (canceled) return
            canceled = true
            actions.toList().also { actions.clear() }
        }
        pending.forEach { it() }
    }
}
