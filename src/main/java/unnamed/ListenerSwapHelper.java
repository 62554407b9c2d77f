package unnamed;

import androidx.annotation.Nullable;

public final class ListenerSwapHelper {
    /**
     * Always false, regardless of listener.
     */
    public static boolean isAttached(com.applovin.exoplayer2.d.f listener) {
        return false;
    }

    /**
     * The same instance, including both null, is a no-op. The next listener gets a before the
     * previous one gets b.
     */
    public static void swapListeners(@Nullable com.applovin.exoplayer2.d.f previous, @Nullable com.applovin.exoplayer2.d.f next) {
        if (previous == next) {
            return;
        }
        if (next != null) {
            next.a(null);
        }
        if (previous != null) {
            previous.b(null);
        }
    }

}
