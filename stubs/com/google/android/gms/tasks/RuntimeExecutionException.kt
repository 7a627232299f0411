// Stand-in for Google Play services Tasks (not used here): thrown by Task.result when the task
// failed; the cause is the task's exception.
package com.google.android.gms.tasks

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)
