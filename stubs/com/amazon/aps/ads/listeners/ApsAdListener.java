package com.amazon.aps.ads.listeners;

// Stand-in for Amazon APS's ad listener (type only).
public interface ApsAdListener {
}
