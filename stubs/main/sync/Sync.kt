// Stand-in for the renamed coroutine lock types: the lock is kotlinx-coroutines' Mutex.
package sync

typealias Lock = kotlinx.coroutines.sync.Mutex

/** A coroutine waiting for the lock; opaque here. */
class LockWaiter
