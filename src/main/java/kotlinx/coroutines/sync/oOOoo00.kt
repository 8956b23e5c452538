package kotlinx.coroutines.sync

/**
 * Type parameter R is unused in the empty body shown.
 */
private class oOOoo00<R>: oo0Oooo0() {

}
