/*
 * Reads from the default SPUtils store whether the guide reward is finished. If the key was never
 * written, the answer is false.
 */
package com.renrilin.stepaward.module.dialog.guide;

import com.blankj.utilcode.util.SPUtils;

/**
 * 新手引导奖励
 */
public class GuideRewardUtils {
    private static final String KEY_FINISH_GUIDE = "guide_reward_finished";

    public static boolean isFinishGuide() {
        return SPUtils.getInstance().getBoolean(KEY_FINISH_GUIDE, false);
    }
}
