/*
 * Builds dispatchers from qualified executors. Each of the four shared instances fixes a kind.
 * create takes the object container.f returns for a Qualified key pairing that kind's qualifier
 * with Executor, and wraps it with ExecutorDispatchers.asDispatcher. kind is a val, so one
 * instance always resolves the same qualifier.
 */
package app.dispatch2

import components.ComponentFactory
import components.Qualified

import dispatchers.ExecutorDispatchers

import io.bidmachine.o_2

import java.util.concurrent.Executor

import qualifiers.Blocking
import qualifiers.Io
import qualifiers.Lightweight
import qualifiers.Ui

// Turns the executor registered under the qualifier picked by kind into a dispatcher.
class ExecutorProvider(@JvmField val kind: Int) : ComponentFactory {
    companion object {
        @JvmField
        val ioExecutorProvider = ExecutorProvider(0)
        @JvmField
        val blockingExecutorProvider = ExecutorProvider(1)
        @JvmField
        val lightweightExecutorProvider = ExecutorProvider(2)
        @JvmField
        val uiExecutorProvider = ExecutorProvider(3)
    }

    override fun create(container: o_2): Any {
        // Any kind other than 0, 1 or 2 falls to the Ui qualifier, not only 3. A lookup result
        // that is not an Executor throws ClassCastException.
        return when (kind) {
            0 -> ExecutorDispatchers.asDispatcher(container.f(Qualified(Io::class.java, Executor::class.java)) as Executor)
            1 -> ExecutorDispatchers.asDispatcher(container.f(Qualified(Blocking::class.java, Executor::class.java)) as Executor)
            2 -> ExecutorDispatchers.asDispatcher(container.f(Qualified(Lightweight::class.java, Executor::class.java)) as Executor)
            else -> ExecutorDispatchers.asDispatcher(container.f(Qualified(Ui::class.java, Executor::class.java)) as Executor)
        }
    }
}
