package calrivik.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import app.text.TextRef
import app.ticketing.TicketOption
import app.ui.composables.LabeledOutlinedTextField
import j3.s_2
import j3.z_2
import v1.Modifier

@Composable
fun StringOption(
    option: TicketOption.StringOption,
    onStringValueChanged: (String) -> Unit
) {
    // A null value shows as an empty field. The option id is used directly as label text, not
    // looked up as a resource.
    LabeledOutlinedTextField(
        value = option.value.orEmpty(),
        labelRes = TextRef.fromText(option.id),
        modifier = Modifier.fillMaxWidth(),
        onValueChange = { onStringValueChanged(it) },
        keyboardType = s_2.d(),
        imeAction = z_2.h()
    )
}
