// Stand-in for GroMore's com.bytedance.msdk.api.reward.RewardItem (the reward a video grants).
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
