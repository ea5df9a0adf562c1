/*
 * Predicate holding two strings that tests an element by passing both, plus the element cast to
 * AssetInfo, to AssetInCloud.matchesNameAndVersion.
 */
package org.cocos2dx.cpp.assetmgr;

import java.util.function.Predicate;

public final class AssetInfoPredicate implements Predicate {
   public final String first;
   public final String second;

   public AssetInfoPredicate(String first, String second) {
      this.first = first;
      this.second = second;
   }

   /**
    * and, or and negate use the default implementations from Predicate.
    */
   public Predicate and(Predicate other) {
      return Predicate.super.and(other);
   }

   public Predicate negate() {
      return Predicate.super.negate();
   }

   public Predicate or(Predicate other) {
      return Predicate.super.or(other);
   }

   @Override
   public final boolean test(Object t) {
      // An element that is not an AssetInfo makes the cast throw ClassCastException instead of
      // returning false.
      return AssetInCloud.matchesNameAndVersion(first, second, (AssetInCloud.AssetInfo) t);
   }
}
