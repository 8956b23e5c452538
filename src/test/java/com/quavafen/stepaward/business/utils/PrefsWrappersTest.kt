/*
 * Checks three preference wrappers against Robolectric's shared preferences. SharedPrefsHelper
 * holds its puts until apply and then writes in the background, SharedPrefsUtil reads back what it
 * writes, and WallpaperPrefs has defaults and refreshes its set time only when the wallpaper value
 * changes.
 */
package com.quavafen.stepaward.business.utils

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.WallpaperPrefs

@RunWith(RobolectricTestRunner::class)
class PrefsWrappersTest {

    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun sharedPrefsHelperWritesOnlyOnApplyInTheBackground() {
        val helper = SharedPrefsHelper.open(context, "helper", Context.MODE_PRIVATE)
        helper.putInt("n", 3)
        helper.putString("s", "v")
        helper.putBoolean("b", true)
        // Before apply, the put is not visible and the read gives the default 0.
        assertEquals(0, helper.getInt("n", 0))
        helper.apply()
        // The write completes on another thread, so the test polls for up to five seconds instead
        // of asserting at once.
        val end = System.currentTimeMillis() + 5000
        while (helper.getInt("n", 0) != 3 && System.currentTimeMillis() < end) Thread.sleep(5)
        assertEquals(3, context.getSharedPreferences("helper", Context.MODE_PRIVATE).getInt("n", 0))
        assertEquals("v", helper.getString("s", ""))
        assertTrue(helper.getBoolean("b", false))
        // A null context yields null rather than a helper.
        assertNull(SharedPrefsHelper.open(null, "helper", Context.MODE_PRIVATE))
    }

    @Test
    fun sharedPrefsUtilKeepsValuesInTheAppPrefs() {
        SharedPrefsUtil.putInt("count", 5)
        SharedPrefsUtil.putLong("time", 9L)
        SharedPrefsUtil.putBoolean("flag", true)
        assertEquals(5, SharedPrefsUtil.getInt("count", 0))
        assertEquals(9L, SharedPrefsUtil.getLong("time"))
        assertTrue(SharedPrefsUtil.getBoolean("flag", false))
    }

    @Test
    fun wallpaperPrefsRecordTheSetTimeOnlyOnChange() {
        assertTrue(WallpaperPrefs.isMute(context))
        assertEquals(3600000L, WallpaperPrefs.getChangeFrequency(context))
        WallpaperPrefs.setDynamicWallpaper("a", context)
        assertTrue(WallpaperPrefs.getSetTime(context) > 0)
        // After the time is set to 1, writing the same wallpaper "a" leaves it at 1; switching to
        // "b" stamps a newer time.
        WallpaperPrefs.setSetTime(1L, context)
        WallpaperPrefs.setDynamicWallpaper("a", context)
        assertEquals(1L, WallpaperPrefs.getSetTime(context))
        WallpaperPrefs.setDynamicWallpaper("b", context)
        assertEquals("b", WallpaperPrefs.getDynamicWallpaper(context))
        assertTrue(WallpaperPrefs.getSetTime(context) > 1L)
    }
}
