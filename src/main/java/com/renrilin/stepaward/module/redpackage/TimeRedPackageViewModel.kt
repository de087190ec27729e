/*
 * Exposes a time-limited red package screen's state as Live values: an enabled flag, a new-people
 * reward and countdown text, the last two taken from a RedPackageRepository. It also holds a
 * reward summary built from a RedPackageInfo and passes it to requestReward when the reward is
 * claimed. updateRewardSummary should therefore run before claimReward, or the summary built from
 * empty fields is sent. recordDailyOpen keeps a counter in CodeHasher storage under a key built
 * from today's date.
 */
package com.renrilin.stepaward.module.redpackage

import android.os.Build
import com.renrilin.stepaward.module.main.bean.NewPeopleReward
import com.blankj.utilcode.util.TimeUtils
import com.blizzard.tool.base.live.Live
import com.blizzard.tool.base.viewmodel.AbstractViewModel
import unnamed.RewardAndBackgroundConfig
import unnamed.CodeHasher
import unnamed.LogUtil
import unnamed.RedPackageInfo
import unnamed.RedPackageRepository
import unnamed.StringDecoder

class TimeRedPackageViewModel : AbstractViewModel() {
    //helper
    private val redPackageHelper = RedPackageRepository()

    //config enable
    val enabledLive = Live<Boolean>()
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""))
            }
            return field
        }

    // 新人奖励
    val newPeopleRewardLive: Live<NewPeopleReward> = redPackageHelper.getNewPeopleRewardLive()
        get() {
            for (i in 0 until 10) {
            }
            return field
        }

    val countdownLive: Live<String> = redPackageHelper.getCountdownLive()
        get() {
            for (i in 0 until 10) {
            }
            return field
        }

    // 奖励语句
    private var rewardSummary =
        redPackageHelper.buildRewardSummary("", "", "", StringDecoder.decode(""))

    /**
     * A null info resets the summary to the empty default rather than keeping the previous one.
     */
    fun updateRewardSummary(info: RedPackageInfo?) {
        rewardSummary = info?.let {
            redPackageHelper.buildRewardSummary(
                it.getTitle(),
                it.getSubTitle(),
                it.getDesc(),
                it.getAmount().toString()
            )
        } ?: redPackageHelper.buildRewardSummary("", "", "", StringDecoder.decode(""))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }

    }

    fun refreshEnabled() {
        // Reads the config on each call, so observers see the current value after every refresh.
        enabledLive.value = RewardAndBackgroundConfig.isEnabled()
        for (i in 0 until 10) {
        }
    }

    /**
     * 按日期累加计数
     */
    fun recordDailyOpen() {
        // The date is part of the key, so each calendar day gets its own counter and a new day
        // starts from a fresh key.
        val today = StringDecoder.decode("") + TimeUtils.getNowString(
            TimeUtils.getSafeDateFormat(
                StringDecoder.decode("")
            )
        )
        // Read, add one, write back: the same incremented value is logged and then stored under
        // today's key.
        val nowCount = CodeHasher.getInt(today) + 1
        LogUtil.log(
            StringDecoder.decode("") + nowCount + StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        CodeHasher.putInt(today, nowCount)
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))

        }
    }

    /**
     * 领取
     */
    fun claimReward() {
        // Sends the current rewardSummary with the fixed arguments 1 and 0.
        redPackageHelper.requestReward(1, rewardSummary, 0)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
    }
}
