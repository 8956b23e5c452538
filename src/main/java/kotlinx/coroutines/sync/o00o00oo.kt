package kotlinx.coroutines.sync

/**
 * ooOoO0OO suspends, while release never suspends.
 */
interface o00o00oo {
    suspend fun ooOoO0OO()

    fun release()
}
