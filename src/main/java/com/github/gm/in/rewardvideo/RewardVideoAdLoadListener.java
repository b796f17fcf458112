/*
 * Receives the result of a reward video load: a failure code or cached.
 */
package com.github.gm.in.rewardvideo;

public interface RewardVideoAdLoadListener {
    void onRewardVideoAdLoadFail(String code);

    //当广告信息流缓存成功，广告加载成功时调用
    void onRewardVideoAdCached();
}
