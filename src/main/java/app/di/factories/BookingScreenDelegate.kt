/*
 * Presents several booking controllers behind one object that implements all of their interfaces,
 * so one instance can be handed wherever a PushController, ScreenFlowController,
 * SettingsController or KnotFeature is asked for. Each method forwards straight to one constructor
 * delegate and returns its result unchanged. No state is kept or cached here, so every flow call
 * returns whatever Observable the delegate hands out at that moment.
 */
package app.di.factories

import app.balance.PaymentMethod
import app.booking.ui.PushController
import app.booking.ui.ScreenFlowController
import app.booking.ui.SettingsController
import prebooking.KnotFeature
import io.reactivex.rxjava3.core.Observable

/**
 * Which delegate answers is fixed per method: fareDelegate gives the loading, result, error and
 * title flows, bookingItineraryDelegate gives saveSetting and the settings, status and event
 * flows, and bookingDelegate gives all the rest.
 */
class BookingScreenDelegate(private val bookingDelegate: PushController, private val fareDelegate: ScreenFlowController, private val bookingItineraryDelegate: SettingsController, private val cancelRideDelegate: KnotFeature) : PushController, ScreenFlowController, SettingsController, KnotFeature {
    override fun getLoadingFlow(): Observable<*> {
        return fareDelegate.getLoadingFlow()
    }

    override fun clear() {
        bookingDelegate.clear()
    }

    override fun getResultFlow(): Observable<*> {
        return fareDelegate.getResultFlow()
    }

    override fun getErrorFlow(): Observable<*> {
        return fareDelegate.getErrorFlow()
    }

    override fun saveSetting(stationId: String) {
        return bookingItineraryDelegate.saveSetting(stationId)
    }

    override fun getBookingSettingsFlow(): Observable<*> {
        return bookingDelegate.getBookingSettingsFlow()
    }

    override fun getBookingStatusFlow(): Observable<*> {
        return bookingDelegate.getBookingStatusFlow()
    }

    override fun getBookingEventFlow(): Observable<*> {
        return bookingDelegate.getBookingEventFlow()
    }

    override fun getSettingsFlow(): Observable<*> {
        return bookingItineraryDelegate.getSettingsFlow()
    }

    override fun getBookingErrorFlow(): Observable<*> {
        return bookingDelegate.getBookingErrorFlow()
    }

    override fun setMessage(paymentMethod: PaymentMethod?) {
        bookingDelegate.setMessage(paymentMethod)
    }

    override fun getTitleFlow(): Observable<*> {
        return fareDelegate.getTitleFlow()
    }

    override fun getCountFlow(): Observable<*> {
        return bookingDelegate.getCountFlow()
    }

    override fun getStatusFlow(): Observable<*> {
        return bookingItineraryDelegate.getStatusFlow()
    }

    override fun getEventFlow(): Observable<*> {
        return bookingItineraryDelegate.getEventFlow()
    }

    /**
     * The flows with the 2 suffix come from bookingDelegate, unlike getSettingsFlow, getStatusFlow
     * and getEventFlow, which come from bookingItineraryDelegate, so changing one set leaves the
     * other untouched.
     */
    override fun getSettingsFlow2(): Observable<*> = bookingDelegate.getSettingsFlow2()

    override fun getStatusFlow2(): Observable<*> = bookingDelegate.getStatusFlow2()

    override fun getEventFlow2(): Observable<*> = bookingDelegate.getEventFlow2()

    override fun getErrorFlow2(): Observable<*> = bookingDelegate.getErrorFlow2()
}
