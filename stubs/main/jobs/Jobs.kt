// Stand-in for the renamed coroutine job types: they hand on to kotlinx-coroutines' jobs.
package jobs

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

typealias TaskBase = CompletableJob

typealias ChildTask = Job

typealias Handle = DisposableHandle

/** A failed outcome: its cause, and whether it was already handled. */
class Failure(val handled: Boolean, val cause: Throwable)

@OptIn(InternalForInheritanceCoroutinesApi::class)
class CompletableTask(private val job: CompletableJob = Job()) : CompletableJob by job {
    fun completeWith(failure: Failure) = job.completeExceptionally(failure.cause)
}

object TaskUtils {
    @JvmStatic
    fun cancel(job: Job, message: String, cause: Throwable?) = job.cancel(message, cause)
}
