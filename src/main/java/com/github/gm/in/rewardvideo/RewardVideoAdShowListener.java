/*
 * Receives events of a shown reward video, from start and clicks to completion, errors, closing
 * and reward verification.
 */
package com.github.gm.in.rewardvideo;

public interface RewardVideoAdShowListener {
    void onReward();

    //广告播放开始
    void onRewardVideoAdStart();

    //广告播放完成
    void onRewardVideoAdComplete();

    //广告被关闭
    void onRewardVideoAdClosed();

    //广告播放发生错误
    void onRewardVideoAdPlayError();

    //广告被点击
    void onRewardVideoAdClicked();
}
