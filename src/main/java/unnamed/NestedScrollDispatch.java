/*
 * Nested-scroll handling that consumes nothing: pre- and post-scroll return a zero offset, and
 * pre- and post-fling return a zero velocity. The invoke methods call the dispatch methods, and
 * the fling dispatch methods call the default methods, so every path ends in the same zero result.
 * Offsets arrive and leave as packed long values. The fling methods take a Continuation and return
 * Object, so their velocity comes back boxed rather than as a long.
 */
package unnamed;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;
import androidx.compose.ui.unit.VelocityKt;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NestedScrollDispatch {
    @Nullable
    public static Object dispatchPostFling(NestedScrollConnection nestedScrollConnection, long consumed, long available, @NotNull Continuation continuation) {
        return defaultPostFling(nestedScrollConnection, consumed, available, continuation);
    }

    public static long dispatchPostScroll(NestedScrollConnection nestedScrollConnection, long consumed, long available, int source) {
        // Offset(0f, 0f) packs both coordinates into one long; returning it tells the caller that
        // none of the available scroll was used.
        return OffsetKt.Offset(0f, 0f);
    }

    @Nullable
    public static Object dispatchPreFling(NestedScrollConnection nestedScrollConnection, long available, @NotNull Continuation continuation) {
        return defaultPreFling(nestedScrollConnection, available, continuation);
    }

    public static long dispatchPreScroll(NestedScrollConnection nestedScrollConnection, long available, int source) {
        return OffsetKt.Offset(0f, 0f);
    }

    public static Object invokePostFling(NestedScrollConnection nestedScrollConnection, long consumed, long available, Continuation continuation) {
        return dispatchPostFling(nestedScrollConnection, consumed, available, continuation);
    }

    public static long invokePostScroll(NestedScrollConnection nestedScrollConnection, long consumed, long available, int source) {
        return dispatchPostScroll(nestedScrollConnection, consumed, available, source);
    }

    public static Object invokePreFling(NestedScrollConnection nestedScrollConnection, long available, Continuation continuation) {
        return dispatchPreFling(nestedScrollConnection, available, continuation);
    }

    public static long invokePreScroll(NestedScrollConnection nestedScrollConnection, long available, int source) {
        return dispatchPreScroll(nestedScrollConnection, available, source);
    }

    public static Object defaultPostFling(NestedScrollConnection nestedScrollConnection, long consumed, long available, Continuation continuation) {
        return boxedZeroVelocity();
    }

    public static Object defaultPreFling(NestedScrollConnection nestedScrollConnection, long available, Continuation continuation) {
        return boxedZeroVelocity();
    }

    // Velocity's box-impl has a JVM name Java cannot spell, so it is reached by reflection.
    private static Object boxedZeroVelocity() {
        try {
            // VelocityKt.Velocity(0f, 0f) builds the packed zero value, and box-impl wraps it as a
            // Velocity object; invoke receives null as its receiver because the method is static.
            return Velocity.class.getMethod("box-impl", long.class).invoke(null, VelocityKt.Velocity(0f, 0f));
        } catch (ReflectiveOperationException e) {
            // A missing method or a failed call is turned into an unchecked IllegalStateException,
            // which keeps checked exceptions out of the fling signatures.
            throw new IllegalStateException(e);
        }
    }
}
