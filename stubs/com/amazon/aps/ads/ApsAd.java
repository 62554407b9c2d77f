package com.amazon.aps.ads;

// Stand-in for Amazon APS's ad (type only).
public class ApsAd {
}
