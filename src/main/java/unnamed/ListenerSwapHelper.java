package unnamed;

import androidx.annotation.Nullable;

public final class ListenerSwapHelper {
    /**
     * Always false, regardless of session.
     */
    public static boolean playClearSamplesWithoutKeys(com.applovin.exoplayer2.d.f session) {
        return false;
    }

    /**
     * The same instance, including both null, is a no-op. The new session is acquired (a) before the
     * previous one is released (b).
     */
    public static void replaceSession(@Nullable com.applovin.exoplayer2.d.f previousSession, @Nullable com.applovin.exoplayer2.d.f newSession) {
        if (previousSession == newSession) {
            return;
        }
        if (newSession != null) {
            newSession.a(null);
        }
        if (previousSession != null) {
            previousSession.b(null);
        }
    }

}
