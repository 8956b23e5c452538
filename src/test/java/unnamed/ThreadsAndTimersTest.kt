/*
 * Runs under Robolectric to check the app's thread pool, main-thread countdown, flow error
 * helpers, coroutine starters and ad gate, with each test asserting what a call leaves behind. The
 * countdown test idles the shadow main looper by hand so that main-thread work gets run. The
 * starter test sends every start into one shared completion, so the results list keeps the order
 * of the calls.
 */
package unnamed

import android.os.Looper
import com.quavafen.stepaward.base.ext.catchError
import com.quavafen.stepaward.base.ext.countDownCoroutines
import com.quavafen.stepaward.base.ext.next
import com.quavafen.stepaward.business.ab.AdGate
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThreadsAndTimersTest {

    @Test
    fun poolThreadsAreNamedInOrderAndNotDaemon() {
        val pool = ThreadPools.createFixedPool(2, "worker-")
        // The test expects the first thread of a fresh pool to be named with the prefix plus 1.
        val thread = pool.submit<Thread> { Thread.currentThread() }.get()
        assertEquals("worker-1", thread.name)
        assertTrue(!thread.isDaemon)
        pool.shutdown()
    }

    @Test
    fun countDownTicksOnMainFromTotalToZeroThenFinishes() {
        val ticks = mutableListOf<Int>()
        // This starts true and is and-ed on every tick, so a single tick off the main looper
        // leaves it false.
        var onMain = true
        var finished = false
        val scope = MainScope()
        // Counting from 3, the test expects four ticks, 3 down to 0, and then the finish callback.
        countDownCoroutines(3, { ticks += it; onMain = onMain && Looper.myLooper() == Looper.getMainLooper() },
            { finished = true }, scope, 1L)
        // The five-second cap stops the loop from hanging if the finish never comes. The short
        // sleep between idles lets real time pass.
        val end = System.currentTimeMillis() + 5000
        while (!finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf(3, 2, 1, 0), ticks)
        assertTrue(onMain)
        scope.cancel()
    }

    @Test
    fun flowErrorsGoToCatchErrorAndEndNextQuietly() = runBlocking {
        val errors = mutableListOf<Throwable>()
        val seen = mutableListOf<Int>()
        // The flow emits 1 before it throws, so seen gets 1 and errors gets the single exception.
        flow { emit(1); throw IllegalStateException("x") }.catchError { errors += it }.collect { seen += it }
        // The check fails at 2, so next is expected to end there without throwing. Seen gets this
        // 1 but never 3, which makes [1, 1] together with the line above.
        flowOf(1, 2, 3).next { check(it != 2); seen += it }.collect()
        assertEquals("x", errors.single().message)
        assertEquals(listOf(1, 1), seen)
    }

    @Test
    fun startersResumeTheCompletionWithResultOrFailure() {
        val results = mutableListOf<Result<Int>>()
        val completion = Continuation<Int>(EmptyCoroutineContext) { results += it }
        val length: suspend String.() -> Int = { length }
        val fail: suspend () -> Int = { throw IllegalStateException("boom") }
        // All starters report to the same completion, so results hold 7, then 4 and 2 (the lengths
        // of "abcd" and "ab"), then the failure.
        suspend { 7 }.startCoroutineDirect(completion)
        length.startWithReceiver("abcd", completion)
        length.startUndispatchedWithReceiver("ab", completion)
        fail.startCoroutineWithContext(completion)
        assertEquals(listOf(7, 4, 2), results.take(3).map { it.getOrThrow() })
        assertEquals("boom", results[3].exceptionOrNull()?.message)
    }

    @Test
    fun adGateRunsOnlyWhenTheLaunchStateIsSet() {
        var ran = false
        val scope = MainScope()
        AdGate.runGated({ ran = true }, {}, {}, scope)
        // The expected value is read from LaunchState.current(), so the test holds for either
        // launch state.
        assertEquals(LaunchState.current() != "", ran)
        scope.cancel()
    }
}
