package ride.creation.bottomsheet

/**
 * The fixed station sheet under the name the bottom sheet selector uses.
 */
typealias FixedStationBottomSheet = FixedStationBottomSheetContent
