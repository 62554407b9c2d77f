package unnamed;

import androidx.core.util.Predicate;

/**
 * Predicate.and's result: true only when both are true, and other is not tested when _this is false.
 */
public final class AndPredicate implements Predicate {
    private final Predicate _this;
    private final Predicate other;

    public AndPredicate(Predicate _this, Predicate other) {
        this._this = _this;
        this.other = other;
    }

    @Override
    public boolean test(Object o) {
        return PredicateDefaults.testAnd(_this, other, o);
    }
}
