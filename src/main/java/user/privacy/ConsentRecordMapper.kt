package user.privacy

import app.dialog.SwitchState
import consent.ConsentRecord

/**
 * What a consent switch shows: while a change is being saved, the requested value with the
 * progress indicator running; otherwise the confirmed value.
 */
internal object ConsentRecordMapper {
    fun map(record: ConsentRecord): SwitchState =
        SwitchState(
            isChecked = record.pending?.enabled ?: record.enabled,
            progressBarVisible = record.pending != null,
        )
}
