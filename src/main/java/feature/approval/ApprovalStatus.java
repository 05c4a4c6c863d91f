/*
 * Two-value enum that keeps a Kotlin EnumEntries list, built once from values() when the class
 * loads.
 */
package feature.approval;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApprovalStatus {
   APPROVED,
   NOT_ASKED;
   private static final EnumEntries entries;

   static {
       entries = EnumEntriesKt.enumEntries(values());
   }
}
