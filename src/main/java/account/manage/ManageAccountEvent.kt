package account.manage

/**
 * The user actions of the manage account screen.
 */
sealed interface ManageAccountEvent {
  data object Back : ManageAccountEvent

  data object EditName : ManageAccountEvent

  data object EditPhoneNumber : ManageAccountEvent

  data object EditMail : ManageAccountEvent

  data object Privacy : ManageAccountEvent

  /**
   * Apply for a concessionary fare by writing to [discount], the support email.
   */
  data class Concession(val discount: String) : ManageAccountEvent

  data object DeleteAccount : ManageAccountEvent

  /**
   * The names the screen content sends the same events under.
   */
  companion object {
    val FullNameClicked: ManageAccountEvent get() = EditName

    val PhoneNumberClicked: ManageAccountEvent get() = EditPhoneNumber

    val EmailClicked: ManageAccountEvent get() = EditMail

    val PermissionCenterClicked: ManageAccountEvent get() = Privacy

    fun ApplyForConcessionaryFareClicked(email: String): ManageAccountEvent = Concession(email)

    val DeleteAccountConfirmed: ManageAccountEvent get() = DeleteAccount
  }
}
