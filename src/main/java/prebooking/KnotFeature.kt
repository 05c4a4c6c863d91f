package prebooking

/**
 * The home screen's cancel-ride part, as the booking screen delegate and its factory hand it on.
 */
interface KnotFeature
