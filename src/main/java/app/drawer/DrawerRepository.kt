package app.drawer

import app.lock.LockController

/** The name the ride screen gives LockController (PageFactory passes a LockController there). */
typealias DrawerRepository = LockController
