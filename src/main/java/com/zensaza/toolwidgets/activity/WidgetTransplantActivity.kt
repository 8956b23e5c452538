package com.zensaza.toolwidgets.activity

import android.app.Activity
import android.os.Bundle
import com.zensaza.toolwidgets.databinding.ActivityWidgetTransplantBinding

/**
 * Target of the widget's taps: hands the tap's extras on to the app's launch screen and closes.
 */
class WidgetTransplantActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityWidgetTransplantBinding.inflate(layoutInflater).root)
        // Without a launch intent the activity only closes.
        packageManager.getLaunchIntentForPackage(packageName)?.let { launch ->
            intent.extras?.let { launch.putExtras(it) }
            startActivity(launch)
        }
        // Runs in every case, so this activity never stays open.
        finish()
    }
}
