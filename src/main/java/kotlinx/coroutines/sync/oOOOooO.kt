package kotlinx.coroutines.sync

/**
 * Adds nothing to oo0Oooo0 and is private to this file.
 */
private class oOOOooO : oo0Oooo0() {

}
