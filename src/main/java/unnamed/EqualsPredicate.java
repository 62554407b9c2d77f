package unnamed;

import androidx.core.util.Predicate;

/**
 * Predicate.isEqual's result for a non-null target: true when target equals the input.
 */
public final class EqualsPredicate implements Predicate {
    /**
     * Never null here; a null target goes to IsNullPredicate instead.
     */
    private final Object target;

    public EqualsPredicate(Object target) {
        this.target = target;
    }

    @Override
    public boolean test(Object o) {
        return PredicateDefaults.testEquals(target, o);
    }
}
