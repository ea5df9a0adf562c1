// Stand-in for the renamed coroutine continuation: opaque here.
package jj

interface Continuation
