/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: the reward a watched video earns. The library reads none of its details.
 */
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
