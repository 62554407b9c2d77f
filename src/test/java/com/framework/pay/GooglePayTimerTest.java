/*
 * Checks GooglePay's product request timeout on the main looper's fake clock. After initPaySDK,
 * the counter grows by one each second while requestingProducts is set. One tick past
 * maxWaitTicks, the request is dropped and the counter is reset.
 */
package com.framework.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTimerTest {

    @Test
    public void productRequestGivesUpAfterMaxWaitTicksOfOneSecond() {
        GooglePay.initPaySDK(Robolectric.buildActivity(Activity.class).setup().get());
        // Runs work already queued by initPaySDK before the flags are set.
        shadowOf(Looper.getMainLooper()).idle();
        GooglePay.requestingProducts = true;
        GooglePay.productRequestCounter = 0;

        // After exactly maxWaitTicks seconds, the counter has reached the limit but the request is
        // still on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(GooglePay.maxWaitTicks));
        assertTrue(GooglePay.requestingProducts);
        assertEquals(GooglePay.maxWaitTicks, GooglePay.productRequestCounter);

        // The next tick exceeds the limit, which clears the flag and the counter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(GooglePay.requestingProducts);
        assertEquals(0, GooglePay.productRequestCounter);
    }
}
