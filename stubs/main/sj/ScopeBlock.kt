// Stand-in for the renamed suspending scope block: opaque here.
package sj

interface ScopeBlock
