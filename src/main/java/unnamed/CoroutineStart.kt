@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts a coroutine with a receiver using [startCoroutineUninterceptedOrReturn] intrinsic inside the
 * thread context of [completion] and then resumes [completion] directly unless the coroutine suspended.
 */
public fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val wrapped = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        updateThreadContext(context, null).let { oldValue ->
            try {
                startCoroutineUninterceptedOrReturn(receiver, wrapped)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        }
    } catch (e: Throwable) {
        wrapped.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED)
        wrapped.resumeWith(Result.success(result as T))
}

/**
 * Starts a coroutine without a receiver by calling [startCoroutineUninterceptedOrReturn] intrinsic
 * Unintercepted means that when coroutine is suspended by await() on its promise, execution is resumed
 * in the thread where machinery that provided the result of await() is invoked.
 */
public fun <T> (suspend () -> T).startCoroutineDirect(completion: Continuation<T>) {
    val wrapped = probeCoroutineCreated(completion)
    val result = try {
        startCoroutineUninterceptedOrReturn(wrapped)
    } catch (e: Throwable) {
        wrapped.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED)
        wrapped.resumeWith(Result.success(result as T))
}

/**
 * Starts a coroutine with a receiver by calling [startCoroutineUninterceptedOrReturn] intrinsic
 * Unintercepted means that when coroutine is suspended by await() on its promise, execution is resumed
 * in the thread where machinery that provided the result of await() is invoked.
 */
public fun <R, T> (suspend R.() -> T).startWithReceiver(receiver: R, completion: Continuation<T>) {
    val wrapped = probeCoroutineCreated(completion)
    val result = try {
        startCoroutineUninterceptedOrReturn(receiver, wrapped)
    } catch (e: Throwable) {
        wrapped.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED)
        wrapped.resumeWith(Result.success(result as T))
}

/**
 * Runs [block] undispatched in this scope coroutine and returns its result, or [COROUTINE_SUSPENDED]
 * when it suspended or still waits for children; a failure is rethrown.
 */
internal fun <T, R> ScopeCoroutine<T>.invokeAndProcessResult(
    receiver: R,
    block: suspend (R) -> T
): Any? {
    initParentJob()
    // Invoke block
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // Process result
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED // suspended
    val resultState = makeCompletingOnce(result)
    if (resultState === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED // waiting for children
    if (resultState is CompletedExceptionally) {
        val cause = resultState.cause
        throw recoverStackTrace(cause, uCont)
    }
    return resultState.unboxState()
}

/**
 * Same as [invokeAndProcessResult], but a timeout of this very coroutine does not throw: the block's
 * own failure is thrown instead, or else its result is returned.
 */
internal fun <T, R> ScopeCoroutine<T>.invokeWithTimeoutCheck(
    receiver: R,
    block: suspend (R) -> T
): Any? {
    initParentJob()
    // Invoke block
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // Process result
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED // suspended
    val resultState = makeCompletingOnce(result)
    if (resultState === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED // waiting for children
    if (resultState is CompletedExceptionally) {
        // Timeout of this coroutine: throw original exception from block, if any
        if (resultState.cause.let { it is TimeoutCancellationException && it.coroutine === this }) {
            if (result is CompletedExceptionally) {
                val cause = result.cause
                throw recoverStackTrace(cause, uCont)
            }
            return result
        }
        // Otherwise throw the cause of the final state
        val cause = resultState.cause
        throw recoverStackTrace(cause, uCont)
    }
    return resultState.unboxState()
}
/**
 * Starts a coroutine without a receiver by calling [startCoroutineUninterceptedOrReturn] intrinsic
 * inside the thread context of [completion].
 */
public fun <T> (suspend () -> T).startCoroutineWithContext(completion: Continuation<T>) {
    val wrapped = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        updateThreadContext(context, null).let { oldValue ->
            try {
                startCoroutineUninterceptedOrReturn(wrapped)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        }
    } catch (e: Throwable) {
        wrapped.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED)
        wrapped.resumeWith(Result.success(result as T))
}
