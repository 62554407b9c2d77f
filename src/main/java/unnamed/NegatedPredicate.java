/*
 * Holds one predicate and answers the opposite for each input, leaving the work to
 * PredicateDefaults.testNegated.
 */
package unnamed;

import androidx.core.util.Predicate;

/**
 * Predicate.negate's result: the opposite of predicate.
 */
public final class NegatedPredicate implements Predicate {
    private final Predicate predicate;

    public NegatedPredicate(Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean test(Object o) {
        return PredicateDefaults.testNegated(predicate, o);
    }
}
