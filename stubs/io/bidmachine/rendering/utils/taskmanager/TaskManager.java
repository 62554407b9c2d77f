package io.bidmachine.rendering.utils.taskmanager;

import java.util.concurrent.TimeUnit;

// Stand-in for BidMachine's rendering TaskManager: delayed scheduling only.
public interface TaskManager {
    void schedule(Runnable task, long delay, TimeUnit timeUnit);
}
