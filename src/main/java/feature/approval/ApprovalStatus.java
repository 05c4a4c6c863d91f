package feature.approval;

import p40.EnumEntries;
import p40.EnumEntriesKt;

public enum ApprovalStatus {
   APPROVED,
   NOT_ASKED;
   /**
    * Built once from values() when the enum class initializes.
    */
   private static final EnumEntries entries;

   static {
       entries = EnumEntriesKt.enumEntries(values());
   }
}
