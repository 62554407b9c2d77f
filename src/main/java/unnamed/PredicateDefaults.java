package unnamed;

import android.annotation.SuppressLint;

import androidx.core.util.Predicate;

import java.util.Objects;

/**
 * Static bodies for Predicate's default methods. _this is the predicate the method was called on.
 */
public final class PredicateDefaults<T> {
    @SuppressLint({"MissingNullability"})
    public static Predicate and(Predicate _this, @SuppressLint({"MissingNullability"}) Predicate other) {
        // A null other fails while composing rather than on the first test.
        Objects.requireNonNull(other);
        return new AndPredicate(_this, other);
    }

    @SuppressLint({"MissingNullability"})
    public static Predicate or(Predicate _this, @SuppressLint({"MissingNullability"}) Predicate other) {
        Objects.requireNonNull(other);
        return new OrPredicate(_this, other);
    }

    @SuppressLint({"MissingNullability"})
    public static <T> Predicate<T> isEqualTo(@SuppressLint({"MissingNullability"}) Object target) {
        // A null target yields a null check, so testEquals never calls equals on null.
        return target == null ? new IsNullPredicate() : new EqualsPredicate(target);
    }

    @SuppressLint({"MissingNullability"})
    public static <T> Predicate<T> not(@SuppressLint({"MissingNullability"}) Predicate<? super T> target) {
        Objects.requireNonNull(target);
        // Delegates to the target's own negate.
        return (Predicate<T>) target.negate();
    }

    @SuppressLint({"MissingNullability"})
    public static Predicate negated(Predicate _this) {
        return new NegatedPredicate(_this);
    }

    public static boolean testAnd(Predicate _this, Predicate other, Object o) {
        // Short-circuits: other is not evaluated when _this is false.
        return _this.test(o) && other.test(o);
    }

    public static boolean testNegated(Predicate _this, Object o) {
        return !_this.test(o);
    }

    public static boolean testOr(Predicate _this, Predicate other, Object o) {
        // Short-circuits: other is not evaluated when _this is true.
        return _this.test(o) || other.test(o);
    }

    public static boolean testIsNull(Object o) {
        return Objects.isNull(o);
    }

    public static boolean testEquals(Object target, Object o) {
        return target.equals(o);
    }
}
