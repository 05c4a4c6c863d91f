package account.manage

import app.userdiscount.AppliedDiscount

/**
 * The account screen's name for one applied concession discount (title, subtitle): the
 * AppliedDiscount that the user data loader delivers.
 */
typealias ValidConcessionDetails = AppliedDiscount
