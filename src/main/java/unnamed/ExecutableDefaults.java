package unnamed;

import io.bidmachine.rendering.utils.Executable;

/**
 * Static body of Executable.safeExecute: true when execute returned, false when it threw.
 */
public final class ExecutableDefaults {
    public static boolean safeExecute(Executable executable, Object obj) {
        try {
            executable.execute(obj);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
