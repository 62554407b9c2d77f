/*
 * Receives Facebook's deferred app link result and passes its target URI string to the listener. A
 * null result triggers nothing.
 */
package com.google.analytics;

import com.facebook.applinks.AppLinkData;
import com.calbetor.lib.base.OnCallBackListener;

public final class DeferredLinkHandler implements AppLinkData.CompletionHandler {
    public final OnCallBackListener listener;

    /**
     * Only a DeepLinkCallback is accepted, so each link is stored before it reaches any further
     * listener.
     */
    public DeferredLinkHandler(DeepLinkCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        if (appLinkData != null) {
            String result = appLinkData.getTargetUri().toString();
            if (listener != null) {
                listener.onCallBack(result);
            }
        }
    }
}
