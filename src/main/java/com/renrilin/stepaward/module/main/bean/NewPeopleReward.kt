package com.renrilin.stepaward.module.main.bean

/**
 * 新人奖励
 */
data class NewPeopleReward(var rewardCoid: String? = null)
