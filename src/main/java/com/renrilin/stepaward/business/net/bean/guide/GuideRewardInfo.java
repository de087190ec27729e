package com.renrilin.stepaward.business.net.bean.guide;

/**
 * 新手引导奖励（接口返回，调用方不读取其字段）
 */
public class GuideRewardInfo {
}
