/*
 * Matches a Uri whose authority equals the stored string exactly, regardless of scheme and path,
 * and routes and, or and negate to PredicateDefaults.
 */
package unnamed;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class UriPrefixPredicate implements Predicate {
    public final String authority;

    public UriPrefixPredicate(String authority) {
        this.authority = authority;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negated(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return authority.equals(((Uri) obj).getAuthority());
    }
}
