/*
 * Runs a countdown flow in the caller's scope and adds error-handling flow operators.
 */
package com.quavafen.stepaward.base.ext

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * 倒计时方法
 * @param total 总时长
 * @param onTick 每次回调
 * @param onFinish 结束回调
 */
@Keep
fun countDownCoroutines(
    total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit,scope: CoroutineScope,delay:Long
) = flow {
    // total 3 emits 3, 2, 1, 0 with a delay after each, so onFinish comes one delay after the last
    // tick; a negative total finishes at once.
    for (i in total downTo 0) {
        emit(i)
        delay(delay)
    }
}.flowOn(Dispatchers.IO)
    .onCompletion {
        // Runs on Main, not IO, because it sits below flowOn(IO) and above flowOn(Main); it also
        // fires when the returned Job is cancelled.
        onFinish()
}.onEach {
    onTick(it)
}.flowOn(Dispatchers.Main)
    .launchIn(scope)

/**
 * Calls bloc with the upstream error, then ends the flow without rethrowing.
 */
fun <T> Flow<T>.catchError(bloc: (Throwable) -> Unit): Flow<T> = catch {
    bloc(it)
}

/**
 * catch comes after onEach, so errors thrown by bloc also end the flow.
 */
fun <T> Flow<T>.next(bloc: suspend (T) -> Unit): Flow<T> = onEach {
    bloc(it)
}.catch {
    // errors are swallowed
}
