// Stand-in for the renamed coroutine continuation: opaque here.
package hj

interface Continuation
