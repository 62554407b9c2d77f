/*
 * Single-string callback; the advertising-id lookup can deliver null through it.
 */
package com.calbetor.lib.base;

public interface OnCallBackListener {
    void onCallBack(String result);
}
