package convert

import app.booking.model.PermissionState
import app.booking.model.SwipeState
import app.poi.CameraUpdate
import app.convert.isReadyToConfirm as readyToConfirm
import app.convert.withMapMovement as withMovement
import app.convert.withMapViewport as withViewport

/** The booking map state helpers of app.convert, under the names the map controller calls. */
fun PermissionState.isReadyToConfirm(): Boolean = readyToConfirm

fun PermissionState.withMapMovement(mapMovement: SwipeState): PermissionState = withMovement(mapMovement)

fun PermissionState.withMapViewport(mapViewport: CameraUpdate): PermissionState = withViewport(mapViewport)
