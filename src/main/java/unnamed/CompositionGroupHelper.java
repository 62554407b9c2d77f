/*
 * Identity lookup for a composition group that yields null for every group; the OrDefault variant
 * delegates to it, so it returns null too.
 */
package unnamed;

import androidx.compose.runtime.tooling.CompositionGroup;

import org.jetbrains.annotations.Nullable;

public final class CompositionGroupHelper {
    @Nullable
    public static Object getIdentity(CompositionGroup compositionGroup) {
        return null;
    }

    public static Object getIdentityOrDefault(CompositionGroup compositionGroup) {
        return getIdentity(compositionGroup);
    }
}
