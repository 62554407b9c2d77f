/*
 * Supplies static bodies that Predicate implementations such as UriPrefixPredicate delegate to,
 * with the receiver passed as the first argument. The factory methods wrap predicates in combining
 * or negating objects. The test helpers evaluate and, or, not, null and equality checks directly.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.core.util.Predicate;

import java.util.Objects;

/**
 * Static bodies for Predicate's default methods. predicate is the one the method was called on.
 */
public final class PredicateDefaults<T> {
    @SuppressLint({"MissingNullability"})
    public static Predicate and(Predicate predicate, @SuppressLint({"MissingNullability"}) Predicate other) {
        // Only other is null-checked here; predicate is the receiver, which callers such as
        // UriPrefixPredicate pass as this.
        Objects.requireNonNull(other);
        return new AndPredicate(predicate, other);
    }

    @SuppressLint({"MissingNullability"})
    public static Predicate or(Predicate predicate, @SuppressLint({"MissingNullability"}) Predicate other) {
        Objects.requireNonNull(other);
        return new OrPredicate(predicate, other);
    }

    @SuppressLint({"MissingNullability"})
    public static <T> Predicate<T> isEqualTo(@SuppressLint({"MissingNullability"}) Object target) {
        // A null target selects IsNullPredicate instead of EqualsPredicate, so the equality
        // predicate is only built around a non-null target.
        return target == null ? new IsNullPredicate() : new EqualsPredicate(target);
    }

    @SuppressLint({"MissingNullability"})
    public static <T> Predicate<T> not(@SuppressLint({"MissingNullability"}) Predicate<? super T> target) {
        Objects.requireNonNull(target);
        // Relies on the target's own negate, so the result is whatever that implementation
        // returns, cast unchecked to Predicate<T>.
        return (Predicate<T>) target.negate();
    }

    @SuppressLint({"MissingNullability"})
    public static Predicate negated(Predicate predicate) {
        return new NegatedPredicate(predicate);
    }

    public static boolean testAnd(Predicate predicate, Predicate other, Object o) {
        // Short-circuits: other is not evaluated when predicate is false.
        return predicate.test(o) && other.test(o);
    }

    public static boolean testNegated(Predicate predicate, Object o) {
        return !predicate.test(o);
    }

    public static boolean testOr(Predicate predicate, Predicate other, Object o) {
        // Short-circuits: other is not evaluated when predicate is true.
        return predicate.test(o) || other.test(o);
    }

    public static boolean testIsNull(Object o) {
        return Objects.isNull(o);
    }

    public static boolean testEquals(Object target, Object o) {
        // target must be non-null; o may be null and is handed to target's equals.
        return target.equals(o);
    }
}
