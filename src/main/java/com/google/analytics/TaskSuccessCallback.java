/*
 * Passes a Play services Task's successful result to a FirebaseIdCallback by casting it to String;
 * a non-String result throws ClassCastException.
 */
package com.google.analytics;

import com.google.android.gms.tasks.OnSuccessListener;
import com.calbetor.lib.base.OnCallBackListener;

public final class TaskSuccessCallback implements OnSuccessListener {
    public final OnCallBackListener listener;

    public TaskSuccessCallback(FirebaseIdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        listener.onCallBack((String) result);
    }
}
