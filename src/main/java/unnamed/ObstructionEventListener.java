/*
 * Callback contract for media readiness, rendering start and stop, playback completion, URL
 * clicks, view attachment, visibility and user interaction, on top of the inherited
 * obstruction-update callbacks.
 */
package unnamed;

import android.view.View;

import com.pubmatic.sdk.common.viewability.POBObstructionUpdateListener;

public interface ObstructionEventListener extends POBObstructionUpdateListener {
    void onMediaReady();

    void onPlaybackCompleted();

    void onUrlClicked(String url);

    void onRenderingStarted();

    void onRenderingStopped();

    void onViewAttached(View view);

    boolean isUserInteracted(boolean interacted);

    void onVisibilityChanged();

}
