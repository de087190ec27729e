// Stand-in for the maker's ad SDK enum com.xiang.yun.major.adcore.global.AdSourceType.
package com.xiang.yun.major.adcore.global;

public enum AdSourceType {
    FEED,
    FULL_VIDEO,
    REWARD_VIDEO
}
