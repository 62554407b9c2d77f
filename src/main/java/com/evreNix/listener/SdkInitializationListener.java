/*
 * Receives MAX's configuration once EvreNix.init has finished starting the SDK.
 */
package com.evreNix.listener;

import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * 广告SDK初始化完成的回调
 */
public interface SdkInitializationListener {

    void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration);
}
