package app.model

/**
 * Active: the ride screen follows a ride that is still running or just finished. Historical: it
 * shows a ride from the bookings history, where nothing prompts for rating or tipping.
 */
enum class RideMode { Active, Historical }
