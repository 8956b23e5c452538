// Stand-in for the ad SDK's com.xm.ark.ext.AppStateInfoProvider: start and device facts for the state report.
package com.xm.ark.ext

import android.content.Context
import android.os.Build
import org.json.JSONObject

object AppStateInfoProvider {
    private val startTime = System.currentTimeMillis()

    fun getStartInfo(): Any = JSONObject().put("startTime", startTime)

    fun getDeviceInfo(context: Context): Any =
        JSONObject().put("brand", Build.BRAND).put("model", Build.MODEL).put("package", context.packageName)
}
