/*
 * Gives the coroutine-context key under which a MotionDurationScale element is stored, for looking
 * one up in a context.
 */
package unnamed;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class MotionDurationScaleKeys {
    @NotNull
    public static CoroutineContext.Key getMotionDurationScaleKey(MotionDurationScale motionDurationScale) {
        // Always returns Key, whatever instance is passed.
        return MotionDurationScale.Key;
    }
}
