package unnamed;

import androidx.core.util.Predicate;

/**
 * Predicate.and's result: true only when both are true, and other is not tested when predicate is false.
 */
public final class AndPredicate implements Predicate {
    /**
     * predicate is tested first, which matters when either one has side effects.
     */
    private final Predicate predicate;
    private final Predicate other;

    public AndPredicate(Predicate predicate, Predicate other) {
        this.predicate = predicate;
        this.other = other;
    }

    @Override
    public boolean test(Object o) {
        return PredicateDefaults.testAnd(predicate, other, o);
    }
}
