/*
 * Checks small media and ad helpers. CacheKeyUtil prefers a DataSpec's key over its URI.
 * BidAdObjectParams copies the creative id and becomes valid once a non-empty creative markup is
 * set. The Ogg and simple extractor factories build the expected extractors with or without a URI.
 * RenderingExecutable.safeExecute reports whether calling l() on an m returned normally, and
 * TaskManagerScheduler passes its delay on in milliseconds.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;

import com.explorestack.protobuf.adcom.Ad;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import io.bidmachine.media3.datasource.DataSpec;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ogg.OggExtractor;
import io.bidmachine.rendering.internal.m;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaHelpersTest {
    @Test
    public void cacheKeyIsTheKeyElseTheUri() {
        Uri uri = Uri.parse("https://example.com/v.mp4?t=1");
        assertEquals("k", CacheKeyUtil.getCacheKey(new DataSpec(uri, "k")));
        // With no key, the whole URI string, query included, is the cache key.
        assertEquals("https://example.com/v.mp4?t=1", CacheKeyUtil.getCacheKey(new DataSpec(uri, null)));
    }

    @Test
    public void adObjectParamsValidOnlyWithCreativeAdm() {
        BidAdObjectParams params = new BidAdObjectParams(new Ad("c1"));
        assertEquals("c1", params.getData().get("creativeId"));
        assertFalse(params.isValid());
        // An empty markup does not make the params valid.
        params.setCreativeAdm("");
        assertFalse(params.isValid());
        params.setCreativeAdm("<ad/>");
        params.setCreativeAdm("");
        params.setCreativeAdm(null);
        // The later empty and null values do not overwrite "<ad/>", so the params stay valid.
        assertTrue(params.isValid());
        assertEquals("<ad/>", params.getData().get("creativeAdm"));
    }

    @Test
    public void extractorFactories() {
        OggExtractorsFactory ogg = new OggExtractorsFactory();
        for (Extractor[] made : List.of(ogg.createExtractors(), ogg.createExtractors(Uri.EMPTY, Map.of()))) {
            assertEquals(1, made.length);
            assertTrue(made[0] instanceof OggExtractor);
        }
        // The simple factory must yield the default factory's extractor classes in the same order.
        List<Class<?>> expected = classes(new DefaultExtractorsFactory().createExtractors());
        SimpleExtractorsFactory simple = new SimpleExtractorsFactory();
        assertEquals(expected, classes(simple.createExtractors()));
        assertEquals(expected, classes(simple.createExtractors(Uri.EMPTY, Map.of())));
    }

    private static List<Class<?>> classes(Object[] objects) {
        // Classes are compared because new extractor instances are never equal.
        return Arrays.stream(objects).<Class<?>>map(Object::getClass).toList();
    }

    @Test
    public void safeExecuteTellsWhetherExecuteReturned() {
        List<String> ran = new ArrayList<>();
        RenderingExecutable executable = new RenderingExecutable();
        assertTrue(executable.safeExecute(new m() {
            public void l() {
                ran.add("l");
            }
        }));
        assertEquals(List.of("l"), ran);
        // An argument that is not an m returns false without running anything.
        assertFalse(executable.safeExecute("not m"));
        // An exception thrown by l() is caught and reported as false.
        assertFalse(executable.safeExecute(new m() {
            public void l() {
                throw new IllegalStateException();
            }
        }));
    }

    @Test
    public void schedulesInMilliseconds() {
        List<Object> scheduled = new ArrayList<>();
        Runnable task = () -> { };
        // The lambda records what reaches the scheduler: the task, the delay as long 1500 and
        // MILLISECONDS.
        TaskManagerScheduler.scheduleDelayed((t, delay, unit) -> scheduled.addAll(List.of(t, delay, unit)), task, 1500);
        assertEquals(List.of(task, 1500L, TimeUnit.MILLISECONDS), scheduled);
    }
}
