package kotlinx.coroutines

/**
 * A handle that can be disposed: marks the Mutex waiters in kotlinx/coroutines/sync.
 */
interface ooO0OOoO
