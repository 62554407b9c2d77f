/*
 * Schedules a runnable after a delay given in milliseconds, e.g. 1500 means one and a half
 * seconds.
 */
package unnamed;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.utils.taskmanager.TaskManager;

import java.util.concurrent.TimeUnit;

public final class TaskManagerScheduler {
    public static void scheduleDelayed(TaskManager taskManager, @NonNull Runnable runnable, long delayMillis) {
        taskManager.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
