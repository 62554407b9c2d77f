package unnamed;

import androidx.core.util.Predicate;

/**
 * Predicate.isEqual's result for a null target: true for null only.
 */
public final class IsNullPredicate implements Predicate {
    @Override
    public boolean test(Object o) {
        // It holds no state, so one instance can serve every null target.
        return PredicateDefaults.testIsNull(o);
    }
}
