package unnamed;

import androidx.core.util.Predicate;

/**
 * Predicate.negate's result: the opposite of _this.
 */
public final class NegatedPredicate implements Predicate {
    private final Predicate _this;

    public NegatedPredicate(Predicate _this) {
        this._this = _this;
    }

    @Override
    public boolean test(Object o) {
        return PredicateDefaults.testNegated(_this, o);
    }
}
