/*
 * Runs the runnable on the WorkManager task executor's serial executor, so it is queued in order
 * with other serial tasks.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class TaskExecutorHelper {
    public static void executeOnSerialTaskExecutor(TaskExecutor taskExecutor, @NonNull Runnable runnable) {
        taskExecutor.getSerialTaskExecutor().execute(runnable);
    }
}
