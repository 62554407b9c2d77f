/*
 * Predicate over Uri objects whose test returns false for every input; and, negate and or are
 * delegated to PredicateDefaults, with this predicate as the first operand.
 */
package unnamed;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
   @Override
   public final boolean test(Object obj) {
      // The cast still runs, so a non-Uri argument throws ClassCastException instead of returning
      // false.
      Uri uri = (Uri) obj; // IntentSanitizer.Builder's default Uri filter: it allows none
      return false;
   }

   @Override // androidx.core.util.Predicate
   public Predicate and(Predicate predicate) {
      return PredicateDefaults.and(this, predicate);
   }

   @Override // androidx.core.util.Predicate
   public Predicate negate() {
      return PredicateDefaults.negated(this);
   }

   @Override // androidx.core.util.Predicate
   public Predicate or(Predicate predicate) {
      return PredicateDefaults.or(this, predicate);
   }
}
