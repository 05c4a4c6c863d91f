package tracking

/**
 * Active sends events to Firebase; DecisionPending and Inactive only log them locally.
 */
enum class TrackingState {
  Active,
  DecisionPending,
  Inactive
}
