/*
 * Receives media-source load and format events, each tagged with a window index and a period id,
 * and returns from each without calling the listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaSourceEventDispatch {
    /**
     * Upstream-discard events carry only the media load data, with no load event info.
     */
    public static void onUpstreamDiscarded(MediaSourceEventListener mediaSourceEventListener, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    public static void onLoadStarted(MediaSourceEventListener mediaSourceEventListener, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void onLoadCompleted(MediaSourceEventListener mediaSourceEventListener, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * The IOException and the wasCanceled flag are neither rethrown nor forwarded, so the caller
     * carries on past a failed load.
     */
    public static void onLoadError(MediaSourceEventListener mediaSourceEventListener, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException exception, boolean wasCanceled) {
    }

    public static void onLoadCanceled(MediaSourceEventListener mediaSourceEventListener, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * Unlike the other methods here, this one does not mark its period id as Nullable.
     */
    public static void onDownstreamFormatChanged(MediaSourceEventListener mediaSourceEventListener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }
}
