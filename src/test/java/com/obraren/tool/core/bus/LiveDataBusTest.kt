/*
 * Checks that LiveDataBus delivers values posted after an observer registers, but not a value
 * posted before it (no replay). It also checks that a post from a background thread reaches the
 * observer only once the main looper runs.
 */
package com.obraren.tool.core.bus

import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveDataBusTest {

    @Test
    fun postsReachObserversFromMainAndBackgroundThreadsWithoutReplay() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val seen = mutableListOf<Any?>()
        LiveDataBus.postInt("bus-int", 1)
        LiveDataBus.observeInt("bus-int", owner) { seen += it }
        LiveDataBus.postInt("bus-int", 2)
        LiveDataBus.observeString("bus-str", owner) { seen += it }
        // join() makes the post finish before the first assertion, so the missing "bg" shows that
        // delivery waits for the main looper.
        Thread { LiveDataBus.postString("bus-str", "bg") }.apply { start(); join() }
        assertEquals(listOf<Any?>(2), seen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(2, "bg"), seen)
    }
}
