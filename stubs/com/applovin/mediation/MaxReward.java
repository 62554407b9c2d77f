package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's reward of a rewarded ad; nothing reads its label or amount here.
 */
public class MaxReward {
}
