package app.firebase

/**
 * An entry of the Realtime Database that tells of a change (DefaultEntry, VehiclePositionEntry).
 */
interface ChangeEntry
