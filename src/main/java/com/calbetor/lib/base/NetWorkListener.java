/*
 * Result of makeHttpPostRequest, delivered on its worker thread, not the main thread.
 */
package com.calbetor.lib.base;

public interface NetWorkListener {
    void onRequestFailed(int code, String message);

    void onRequestSuccess(String response);
}
