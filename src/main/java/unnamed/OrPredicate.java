package unnamed;

import androidx.core.util.Predicate;

/**
 * Predicate.or's result: true when either is true, and other is not tested when _this is true.
 */
public final class OrPredicate implements Predicate {
    private final Predicate _this;
    private final Predicate other;

    public OrPredicate(Predicate _this, Predicate other) {
        this._this = _this;
        this.other = other;
    }

    @Override
    public boolean test(Object o) {
        return PredicateDefaults.testOr(_this, other, o);
    }
}
