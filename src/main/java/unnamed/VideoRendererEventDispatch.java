/*
 * Accepts video-renderer events and returns from each without calling the listener. The events
 * cover enable and disable, decoder setup and release, format and size changes, dropped frames,
 * the first rendered frame, processing offsets and codec errors.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.c.h;
import com.applovin.exoplayer2.m.o;

public final class VideoRendererEventDispatch {
    public static void onDroppedFrames(com.applovin.exoplayer2.m.n listener, long elapsedMs, int count) {
    }

    public static void onVideoDisabled(com.applovin.exoplayer2.m.n listener, com.applovin.exoplayer2.c.e counters) {
    }

    public static void onVideoSizeChanged(com.applovin.exoplayer2.m.n listener, o videoSize) {
    }

    public static void onVideoInputFormatChanged(com.applovin.exoplayer2.m.n listener, com.applovin.exoplayer2.v format, @Nullable h evaluation) {
    }

    /**
     * The codec exception is neither rethrown nor passed on, so the caller continues as if no
     * error had been reported.
     */
    public static void onVideoCodecError(com.applovin.exoplayer2.m.n listener, Exception exc) {
    }

    public static void onRenderedFirstFrame(com.applovin.exoplayer2.m.n listener, Object output, long renderTimeMs) {
    }

    public static void onVideoDecoderInitialized(com.applovin.exoplayer2.m.n listener, String decoderName, long timestamp, long duration) {
    }

    public static void onVideoFrameProcessingOffset(com.applovin.exoplayer2.m.n listener, int frameCount, long totalProcessingOffsetUs) {
    }

    public static void onVideoEnabled(com.applovin.exoplayer2.m.n listener, com.applovin.exoplayer2.c.e counters) {
    }

    public static void onVideoDecoderReleased(com.applovin.exoplayer2.m.n listener, String decoderName) {
    }

    /**
     * The legacy format change carries no evaluation, unlike onVideoInputFormatChanged, where the
     * evaluation may be null.
     */
    @Deprecated
    public static void onVideoInputFormatChangedLegacy(com.applovin.exoplayer2.m.n listener, com.applovin.exoplayer2.v format) {
    }
}
