/*
 * Hands back the given media-source factory unchanged; the CMCD configuration factory is ignored,
 * so no CMCD setting reaches the factory.
 */
package unnamed;

import io.bidmachine.media3.common.util.UnstableApi;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.upstream.CmcdConfiguration;

public final class MediaSourceCmcdHelper {
    @UnstableApi
    public static MediaSource.Factory withCmcdConfiguration(MediaSource.Factory factory, CmcdConfiguration.Factory cmcdConfigurationFactory) {
        return factory;
    }
}
