package unnamed;

import androidx.core.util.Predicate;

/**
 * Predicate.or's result: true when either is true, and other is not tested when predicate is true.
 */
public final class OrPredicate implements Predicate {
    /**
     * predicate runs first, and when it is true, other is never called.
     */
    private final Predicate predicate;
    private final Predicate other;

    public OrPredicate(Predicate predicate, Predicate other) {
        this.predicate = predicate;
        this.other = other;
    }

    @Override
    public boolean test(Object o) {
        return PredicateDefaults.testOr(predicate, other, o);
    }
}
