/*
 * ARouter provider contract to set a flag per activity name, and launch or finish from a source
 * Activity.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface ActivityService : IProvider {
    fun setEnabledFlag(activityName: String, shouldCreate: Boolean)
    fun launchActivity(sourceActivity: Activity)
    fun finishActivity(sourceActivity: Activity)
}
