package kotlinx.coroutines.sync

/**
 * The suspending and non-suspending members both accept a nullable value.
 */
interface o0oo0o0O {
    fun o0oo0o0O(value: Any?)
    suspend fun ooOoO0OO(value: Any?)
}
