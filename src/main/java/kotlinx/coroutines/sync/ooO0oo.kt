package kotlinx.coroutines.sync

/**
 * Both overrides have empty bodies, so neither call has any effect.
 */
private class ooO0oo() : o00o00oo {
    override suspend fun ooOoO0OO() {
    }

    override fun release() {
    }
}
