package kotlinx.coroutines.sync

import kotlin.jvm.JvmField

/**
 * toString wraps the stored value, for example "Empty[x]".
 */
private class ooOoO0OO(@JvmField val ooOoO0OO: Any) {
    override fun toString(): String = "Empty[$ooOoO0OO]"
}
