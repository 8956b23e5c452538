package com.quavafen.stepaward.module.lauch

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.ActivityService

@Route(path = "/hotStart/HotStartService")
class HotStartService : ActivityService {

    override fun init(context: Context?) {

    }

    override fun launchActivity(activity: Activity) {
        AdStateManager.releaseAdForActivity(activity)
    }

    override fun finishActivity(activity: Activity) {
        AdStateManager.showAdForActivity(activity);
    }

    override fun setEnabledFlag(activityName: String, enabled: Boolean) {
        AdStateManager.saveAdState(activityName, enabled);
    }
}
