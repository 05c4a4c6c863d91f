package prebooking

/**
 * The change CancelSolroLioFeature emits once the ride in creation is cancelled.
 */
data object ConsentRecordMapper
