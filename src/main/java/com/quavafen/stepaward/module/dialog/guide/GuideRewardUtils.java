package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.SpUtils;
import com.quavafen.stepaward.business.utils.FlagGuard;

/**
 * State of the new-user guide reward.
 */
public class GuideRewardUtils {

    /**
     * Key of the stored flag; renaming it loses the progress of users who already have it.
     */
    private static final String KEY_FINISH_GUIDE = "guide_reward_finish_guide";

    /**
     * Whether the user has finished the new-user guide.
     */
    public static boolean isFinishGuide() {
        return SpUtils.getBoolean(KEY_FINISH_GUIDE);
    }

    /**
     * A user who finished the guide came back to the app.
     */
    public static void backToApp() {
        // Only records the call, with the finish flag as it reads at this moment.
        FlagGuard.recordIfEnabled("GuideRewardUtils", "backToApp, finish guide = " + isFinishGuide());
    }
}
