// Stand-in for the HTTP client's engine base: closing it completes the engine's job.
package engine

import kotlinx.coroutines.Job
import java.io.Closeable

open class BaseEngine : Closeable {
    val job = Job()

    override fun close() {
        job.complete()
    }
}
