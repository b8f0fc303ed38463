// Stand-in for the host's promises: a result that comes later, or the error that came instead.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

interface Promise<T> {
    /** Waits up to [timeout] for the result; throws an ExecutionException carrying the error, if one came. */
    fun blockingGet(timeout: Int, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): T?
}

/** A promise that its maker completes with [setResult] or [setError]. */
class AsyncPromise<T> : Promise<T> {
    private val future = CompletableFuture<T>()

    fun setResult(result: T) {
        future.complete(result)
    }

    fun setError(error: Throwable) {
        future.completeExceptionally(error)
    }

    override fun blockingGet(timeout: Int, timeUnit: TimeUnit): T? = future.get(timeout.toLong(), timeUnit)
}
