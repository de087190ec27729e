/*
 * Runs a timed red-package screen that offers a rewarded ad, then shows either a reward panel or a
 * result panel. initData starts loading the ad and observes the view model. The ad callbacks,
 * click handlers and observers share the flags adReady, adShowPending and isCashMode. When the ad
 * completes, the view model claims the reward and newPeopleRewardLive shows the amount. If the ad
 * fails or is closed, cash mode is set, so the result panel gets its cash texts and its confirm
 * button also opens MainActivity.
 */
package com.renrilin.stepaward.module.redpackage

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.renrilin.stepaward.R
import com.renrilin.stepaward.base.utils.Timer
import com.renrilin.stepaward.databinding.ActivityTimeRedPackageBinding
import com.renrilin.stepaward.module.main.MainActivity
import com.blizzard.tool.base.activity.AbstractActivity
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdLoader
import unnamed.LogUtil
import unnamed.StatisticsManager
import unnamed.StringDecoder
import unnamed.WindowStyleUtils
import unnamed.formatDecimal
import unnamed.gone
import unnamed.toDoubleSafe
import unnamed.visible

class TimeRedPackageActivity : AbstractActivity<ActivityTimeRedPackageBinding>() {

    private val viewModel by viewModels<TimeRedPackageViewModel>()
    /**
     * Assigned at the end of loadAd, so the safe calls on it do nothing before then.
     */
    private var adHandler: XYAdHandler? = null
    /**
     * Set only by onAdLoad; it decides whether a tap shows the ad at once or defers it.
     */
    private var adReady: Boolean = false
    /**
     * Set when the user taps before the ad is loaded; onAdLoad reads it to show the ad as soon as
     * it is ready.
     */
    private var adShowPending: Boolean = false
    /**
     * Becomes true when the ad fails or is closed and is never reset; it picks the result texts,
     * routes a later reward to the result panel, and makes confirm open MainActivity.
     */
    private var isCashMode: Boolean = false
    private var rewardReady: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater): ActivityTimeRedPackageBinding {
        return ActivityTimeRedPackageBinding.inflate(inflater)
    }

    override fun initViews() {
        StatisticsManager.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        WindowStyleUtils.apply(this, false)
        binding.resultLayout.tvDesc.text = StringDecoder.decode("")
        binding.adLayout.btnWatchAd.setOnClickListener { onAdClick() }
        binding.rewardLayout.ivClose.setOnClickListener { onExitClick() }
        binding.rewardLayout.btnGoMain.setOnClickListener { onOpenMainClick() }
        binding.adLayout.ivClose.setOnClickListener { onSkipClick() }
        binding.resultLayout.ivBack.setOnClickListener { onBackClick() }
        binding.resultLayout.btnConfirm.setOnClickListener { onCloseClick() }
        // The close button of the ad panel only appears after the countdown
        Timer.start(5, lifecycleScope) {
            binding.adLayout.ivClose.visible()
        }
        // Picks the progress text and the flag image from the enabled state: true gives the cash
        // flag, false gives the step flag.
        viewModel.enabledLive.subscribe { enabled ->
            if (enabled) {
                binding.adLayout.tvProgress.text =
                    StringDecoder.decode("")
                binding.adLayout.ivFlag.setBackgroundResource(R.mipmap.bg_red_package_time_flag_cash)
            } else {
                binding.adLayout.tvProgress.text =
                    StringDecoder.decode("")
                binding.adLayout.ivFlag.setBackgroundResource(R.mipmap.bg_red_package_time_flag_step)
            }
        }
    }

    override fun initData() {
        viewModel.recordDailyOpen()
        // Triggers the enabled state that the enabledLive subscription in initViews renders.
        viewModel.refreshEnabled()
        loadAd()
        viewModel.newPeopleRewardLive
            .observe(this) {
                rewardReady = true
                // The raw amount is divided by 10000 and shown with one decimal, so 25000 is shown
                // as 2.5.
                binding.rewardLayout.tvAmount.text =
                    (it.rewardCoid.toDoubleSafe() / 10000).formatDecimal(1)
                binding.adLayout.content.gone()
                // If the ad has already failed or been closed, the reward skips the reward panel
                // and goes straight to the result panel.
                if (isCashMode) {
                    updateViews()
                } else {
                    binding.rewardLayout.content.visible()
                }
                StatisticsManager.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
        // Any countdown emission clears rewardReady and replaces whatever panel is showing with
        // the result panel.
        viewModel.countdownLive
            .observe(this) {
                rewardReady = false
                updateViews()
            }
    }

    private fun onAdClick() {
        StatisticsManager.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // A tap before loading only records the wish to show the ad; the ad is not shown twice
        // because onAdLoad shows it once.
        if (adReady) {
            adHandler?.show(this)
        } else {
            adShowPending = true
        }
    }

    /**
     * Each exit path tracks its own event before finishing, so the tracking call must stay ahead
     * of finish.
     */
    private fun onSkipClick() {
        StatisticsManager.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        finish()
    }

    private fun onExitClick() {
        StatisticsManager.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        finish()
    }

    private fun onOpenMainClick() {
        StatisticsManager.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Finishing after the start keeps this screen out of the back stack.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun onBackClick() {
        StatisticsManager.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        finish()
    }

    private fun onCloseClick() {
        StatisticsManager.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // The confirm button goes on to MainActivity only in cash mode; otherwise it just closes
        // the screen.
        if (isCashMode) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    private fun loadAd() {
        // Builds the handler with its callbacks first; nothing is fetched until load() is called
        // below.
        val handler = AdLoader.load(
            this,
            StringDecoder.decode(""),
            onAdLoad = {
                viewModel.updateRewardSummary(adHandler?.getRewardInfo())
                adReady = true
                // The user tapped before the ad was ready, show it now
                if (adShowPending) {
                    adHandler?.show(this)
                }
                LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""))
            },
            onAdOpen = {
                LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""))
            },
            onAdFailed = {
                isCashMode = true
                updateViews()
                LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""))
            },
            onAdCompleted = {
                LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""))
                loadReward()
            },
            onAdClosed = {
                isCashMode = true
                updateViews()
                LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        )
        handler.load()
        adHandler = handler
    }

    private fun loadReward() {
        // The claim result is delivered asynchronously to the newPeopleRewardLive observer set up
        // in initData.
        viewModel.claimReward()
    }

    // Switches to the result panel and hides the ad and reward panels
    private fun updateViews() {
        binding.resultLayout.content.visible()
        binding.adLayout.content.gone()
        binding.rewardLayout.content.gone()
        // The titles are replaced only in cash mode; otherwise the result panel keeps the text set
        // in its layout.
        if (isCashMode) {
            binding.resultLayout.tvTitle.text = StringDecoder.decode("")
            binding.resultLayout.tvSubtitle.text = StringDecoder.decode("")
            binding.resultLayout.tvTip.text = StringDecoder.decode("")
        }
        StatisticsManager.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }
}
