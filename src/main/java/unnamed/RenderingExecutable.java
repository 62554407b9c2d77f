/*
 * Executable whose execute casts its argument to m and calls l(); safeExecute delegates to
 * ExecutableDefaults, passing this executable.
 */
package unnamed;

import io.bidmachine.rendering.utils.Executable;

public final class RenderingExecutable implements Executable {
    @Override
    public final void execute(Object obj) {
        ((io.bidmachine.rendering.internal.m) obj).l();
    }

    @Override
    public boolean safeExecute(Object obj) {
        return ExecutableDefaults.safeExecute(this, obj);
    }
}
