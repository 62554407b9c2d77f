/*
 * Returns the shared immutable empty map and ignores the source argument.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapProvider {
    public static Map getEmptyMap(com.applovin.exoplayer2.k.i source) {
        return Collections.emptyMap();
    }
}
