/*
 * Checks four small dispatch helpers. LocationListenerHelper hands each location of a list to the
 * listener in list order. TaskExecutorHelper runs tasks on WorkManager's serial executor in
 * submission order, even on a four-thread pool. ListenerSwapHelper acquires the new session before
 * releasing the old, and does nothing for nulls or the same session. NestedScrollDispatch's
 * defaults consume nothing and return a zero Velocity.
 */
package unnamed;

import static org.junit.Assert.*;

import android.location.Location;

import androidx.compose.ui.unit.Velocity;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.applovin.exoplayer2.d.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerHelpersTest {
    @Test
    public void locationsFedInOrder() {
        List<Location> fed = new ArrayList<>();
        Location first = new Location("gps"), second = new Location("network");
        // fed::add acts as the listener, so fed records the order of delivery.
        LocationListenerHelper.onLocationsChanged(fed::add, List.of(first, second));
        assertEquals(List.of(first, second), fed);
    }

    @Test
    public void serialTaskExecutorKeepsOrder() throws Exception {
        // Four threads could run the tasks out of order; only the serial executor keeps them in
        // sequence.
        WorkManagerTaskExecutor taskExecutor = new WorkManagerTaskExecutor(Executors.newFixedThreadPool(4));
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            int n = i;
            TaskExecutorHelper.executeOnSerialTaskExecutor(taskExecutor, () -> {
                order.add(n);
                done.countDown();
            });
        }
        // Waits up to 5 s for all 20 tasks before the order is compared.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(IntStream.range(0, 20).boxed().toList(), order);
    }

    @Test
    public void swapAcquiresNextThenReleasesPrevious() {
        List<String> calls = new ArrayList<>();
        f a = session("a", calls), b = session("b", calls);
        ListenerSwapHelper.replaceSession(a, b);
        ListenerSwapHelper.replaceSession(b, b);
        ListenerSwapHelper.replaceSession(null, null);
        ListenerSwapHelper.replaceSession(b, null);
        // a→b acquires b, then releases a; b→b and null→null do nothing; b→null only releases b.
        assertEquals(List.of("b acquired", "a released", "b released"), calls);
    }

    private static f session(String name, List<String> calls) {
        return new f() {
            public void a(Object eventDispatcher) {
                calls.add(name + " acquired");
            }

            public void b(Object eventDispatcher) {
                calls.add(name + " released");
            }
        };
    }

    @Test
    public void nestedScrollConsumesNothing() {
        // A consumed Offset of zero is packed as the long 0.
        assertEquals(0L, NestedScrollDispatch.invokePreScroll(null, 123L, 1));
        assertEquals(0L, NestedScrollDispatch.invokePostScroll(null, 1L, 123L, 1));
        Object velocity = NestedScrollDispatch.invokePreFling(null, 123L, null);
        assertTrue(velocity instanceof Velocity);
        assertEquals("(0.0, 0.0) px/sec", velocity.toString());
        // Post-fling returns the same zero velocity as pre-fling.
        assertEquals(velocity, NestedScrollDispatch.invokePostFling(null, 1L, 123L, null));
    }
}
