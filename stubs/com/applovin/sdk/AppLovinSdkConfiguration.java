package com.applovin.sdk;

/**
 * Stand-in for AppLovin MAX's SDK configuration, handed to the initialisation listener; nothing
 * reads it here.
 */
public class AppLovinSdkConfiguration {
}
