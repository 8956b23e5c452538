package kotlinx.coroutines.internal

/**
 * Node of a lock-free list: the base of the Mutex waiters in kotlinx/coroutines/sync.
 */
open class ooOOO00O
