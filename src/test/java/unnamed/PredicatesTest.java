/*
 * Checks PredicateDefaults' composition and equality helpers and two Uri predicates. and and or
 * evaluate left to right and stop at the first result that decides, while null operands throw when
 * the predicate is built. isEqualTo treats null as equal only to null. UriPrefixPredicate accepts
 * the URI with authority com.example.files and rejects com.example. UriPredicate accepts none of
 * them, and both predicates throw ClassCastException on input that is not a Uri.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;

import androidx.core.util.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PredicatesTest {
    @Test
    public void composesWithShortCircuitsAndNullChecks() {
        List<String> tested = new ArrayList<>();
        // yes records "yes" and returns true; no records "no" and returns false.
        Predicate yes = o -> tested.add("yes");
        Predicate no = o -> !tested.add("no");
        assertFalse(PredicateDefaults.and(no, yes).test(1));
        assertTrue(PredicateDefaults.or(yes, no).test(1));
        // Each predicate ran once, so the second operand was skipped in both cases.
        assertEquals(List.of("no", "yes"), tested);
        assertTrue(PredicateDefaults.and(yes, yes).test(1));
        assertFalse(PredicateDefaults.or(no, no).test(1));
        assertTrue(PredicateDefaults.negated(no).test(1));
        // The throw comes when the predicate is built, before any test() call.
        assertThrows(NullPointerException.class, () -> PredicateDefaults.and(yes, null));
        assertThrows(NullPointerException.class, () -> PredicateDefaults.or(yes, null));
        assertThrows(NullPointerException.class, () -> PredicateDefaults.not(null));

        assertTrue(PredicateDefaults.isEqualTo(null).test(null));
        assertFalse(PredicateDefaults.isEqualTo(null).test("a"));
        assertTrue(PredicateDefaults.isEqualTo("a").test("a"));
        assertFalse(PredicateDefaults.isEqualTo("a").test(null));
    }

    @Test
    public void uriPredicates() {
        Uri uri = Uri.parse("content://com.example.files/a.txt");
        UriPrefixPredicate files = new UriPrefixPredicate("com.example.files");
        assertTrue(files.test(uri));
        assertFalse(files.test(Uri.parse("content://com.example/a.txt")));
        assertFalse(files.negate().test(uri));
        // A String with the right text still fails the cast, since only Uri input is accepted.
        assertThrows(ClassCastException.class, () -> files.test("content://com.example.files"));

        UriPredicate none = new UriPredicate();
        assertFalse(none.test(uri));
        assertTrue(PredicateDefaults.not(none).test(uri));
        // or reaches files because none is false; and stops at none.
        assertTrue(none.or(files).test(uri));
        assertFalse(none.and(files).test(uri));
        assertThrows(ClassCastException.class, () -> none.test(1));
    }
}
