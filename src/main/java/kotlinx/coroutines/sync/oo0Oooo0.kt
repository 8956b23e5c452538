package kotlinx.coroutines.sync

import kotlinx.coroutines.internal.ooOOO00O
import kotlinx.coroutines.ooO0OOoO

/**
 * Combines ooOOO00O with the ooO0OOoO interface.
 */
internal abstract class oo0Oooo0 : ooOOO00O(), ooO0OOoO
