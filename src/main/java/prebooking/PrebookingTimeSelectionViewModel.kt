package prebooking

/**
 * What the prebooking date and time sheet reads and calls (implemented by DateSelectionFeature,
 * through DateSelectionContract).
 */
interface PrebookingTimeSelectionViewModel : ScreenContract
