package app.promo.redeem

/** A service credit code in its dashed form: four blocks of four letters or digits. */
internal val creditCodePattern = Regex("[A-Z0-9]{4}(-[A-Z0-9]{4}){3}")
