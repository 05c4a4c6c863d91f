/*
 * Shows the prebooking time selection sheet and drives the Material pickers opened from it. The
 * composable draws PrebookingTimeSelectionContent once the view model has a state and routes its
 * clicks to view-model calls. bindDisposables is called with the host fragment and opens a dialog
 * for each flow emission. visibleFlow opens a clock time picker, titleFlow a date picker limited
 * to today and later, and footerFlow a multi-date picker. Each dialog reports only its confirmed
 * result to the view model, and all of them are shown on the fragment's childFragmentManager.
 */
package ride.creation.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import analytics.events.TimeSelectionScreen
import app.solrolio.SolroLioFragment
import app.rx.CoreBottomSheetContent
import app.rx.subscribeTo
import app.ui.showDatePickerWithConstraints
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.timepicker.MaterialTimePicker
import calendar.CalendarDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prebooking.PrebookingTimeSelectionViewModel
import app.time.Timestamp
import tracking.logEvent
import android.text.format.DateFormat
import androidx.fragment.app.Fragment
import com.google.android.material.timepicker.TimeFormat
import java.time.ZoneId

class PrebookingTimeSelectionBottomSheetContent(
    private val viewModel: PrebookingTimeSelectionViewModel,
) : CoreBottomSheetContent<SolroLioFragment> {
    private val content = @Composable {
        // Starts as null, so nothing is drawn until the first state arrives, although the screen
        // event below is still logged.
        val state by viewModel.stateFlow.collectAsState(null)
        state?.let {
            PrebookingTimeSelectionContent(
                state = it,
                onClick = ::handleClickEvent
            )
        }
        LaunchedEffect(Unit) {
            logEvent(TimeSelectionScreen)
        }
    }

    override fun getEvents(): @Composable () -> Unit = content

    override fun bindDisposables(fragment: SolroLioFragment, disposables: CompositeDisposable) {
        subscribeTo(viewModel.visibleFlow, disposables) { fragment.showTimePicker(it) }
        subscribeTo(viewModel.titleFlow, disposables) { fragment.showDatePicker(it) }
        subscribeTo(viewModel.footerFlow, disposables) { fragment.showSelectionPicker(it) }
    }

    private fun SolroLioFragment.showSelectionPicker(
        data: Triple<List<Long>, Number, Number>
    ) {
        // The second and third values become minDate and maxDate through Number.toLong, which
        // drops any fractional part.
        val (dates, year, month) = data
        showDatesPicker(
            fragmentManager = childFragmentManager,
            dates = dates,
            minDate = year.toLong(),
            maxDate = month.toLong(),
            onDatesSelected = {viewModel.showItems(it)}
        )
    }

    private fun SolroLioFragment.showTimePicker(initialTime: LocalDateTime) {
        // Preset to the given hour and minute, with a 12- or 24-hour clock taken from the device
        // setting.
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(timeFormat)
            .setHour(initialTime.hour)
            .setMinute(initialTime.minute)
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .build()
        // Only the confirm button reports a time; dismissing the dialog leaves the view model
        // unchanged.
        picker.addOnPositiveButtonClickListener { submitTime(picker) }

        picker.show(childFragmentManager, null)
    }

    private fun submitTime(picker: MaterialTimePicker) {
        viewModel.scrollTo(picker.hour, picker.minute)
    }

    private fun SolroLioFragment.showDatePicker(
        data: Pair<CalendarDate, ZoneId>
    ) {
        // The zone in the pair is not used here.
        val (time, _) = data
        // DateValidatorPointForward.now() disables every day before today.
        val dateConstraints = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.now())
            .build()
        // The start of the day in UTC, in epoch milliseconds, which is the form the picker takes
        // (the zone's own midnight east of UTC showed the day before).
        val initialDate = time.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()
        // Confirming calls onDateSelected with the chosen day in epoch milliseconds.
        childFragmentManager.showDatePickerWithConstraints(
            constraints = dateConstraints,
            selection = initialDate,
            positiveButtonClicked = ::onDateSelected
        )
    }

    private fun onDateSelected(millis: Long) {
        // The milliseconds are wrapped in a Timestamp before they reach the view model.
        viewModel.showError(Timestamp.fromEpochMilliseconds(millis))
    }

    private fun handleClickEvent(clickEvent: OfferSheetEvent) {
        // Each sheet click maps to one view-model call; SeriesToggled passes its enabled flag and
        // LoungeSelected passes its lounge.
        when (clickEvent) {
            OfferSheetEvent.ConfirmClicked -> viewModel.refresh()
            OfferSheetEvent.TimeClicked -> viewModel.onPause()
            OfferSheetEvent.DateClicked -> viewModel.onResume()
            is OfferSheetEvent.SeriesDatesSelectionClicked -> viewModel.close()
            is OfferSheetEvent.SeriesToggled -> viewModel.setLoading(clickEvent.enabled)
            is OfferSheetEvent.LoungeSelected -> viewModel.showItem(clickEvent.lounge)
        }
    }
}

/** The time picker's clock follows the device's 12/24-hour setting. */
private val Fragment.timeFormat: Int
    get() = if (DateFormat.is24HourFormat(requireContext())) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
