/*
 * Robolectric checks for BatteryDataStore and BrightnessHelper. The first test shows that the
 * random battery values are drawn inside fixed ranges and then read back from the
 * app_info_shared_file preferences, so a stored value is kept rather than drawn again. The second
 * shows that setBrightness writes the level in manual mode. It also shows that the write-settings
 * request prompts only while the app-op denies it, and that the prompt's positive button opens the
 * system settings page for a result.
 */
package com.brivano.utils

import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BatteryAndBrightnessTest {

    @Test
    fun batteryValuesAreDrawnOnceWithinTheirRanges() {
        val context = RuntimeEnvironment.getApplication()
        val store = BatteryDataStore.getInstance(context)
        store.initRandomDataOnce()
        assertTrue(store.batteryRemainYears in 24..36)
        assertTrue(store.batteryHealthPercentage in 87..92)
        // commit writes synchronously, so the second initRandomDataOnce already finds 50 and keeps
        // it instead of drawing a new value in 87..92.
        context.getSharedPreferences("app_info_shared_file", Context.MODE_PRIVATE).edit()
            .putInt("battery_health_percentage", 50).commit()
        store.initRandomDataOnce()
        assertEquals(50, store.batteryHealthPercentage)
    }

    @Test
    fun brightnessIsWrittenManuallyAndThePromptLeadsToTheSettingsPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val helper = BrightnessHelper()
        helper.setBrightness(activity, 40)
        assertEquals(40, helper.getBrightness(activity))
        // Writing a level also switches the brightness mode to manual.
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
            Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE))

        val appOps = activity.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
        assertFalse(helper.canWriteSettings(activity))
        helper.requestWriteSettingsPermission(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click's effect is posted, so the looper is idled before the started activity is
        // read; 1000 is the request code the helper uses.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1000, started.requestCode)
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.intent.action)

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ALLOWED)
        assertTrue(helper.canWriteSettings(activity))
        // Reset drops the earlier dialogs, so a null latest dialog proves that no new prompt was
        // shown once writing is allowed.
        ShadowDialog.reset()
        helper.requestWriteSettingsPermission(activity)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
