package calrivik.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import composables.labeledTextField
import j3.s_2
import j3.z_2
import app.text.TextRef
import ticketing.ShopOption

@Composable
fun IntegerOption(option: ShopOption.Integer, onIntValueChanged: (Int) -> Unit) {
    val modifier = Modifier
        .fillMaxWidth()
    // Text that does not parse as an Int, such as an empty field or "-", is dropped without
    // calling onIntValueChanged.
    labeledTextField(
        value = option.value?.toString() ?: "",
        label = TextRef.from(option.label),
        onValueChange = { it.toIntOrNull()?.let(onIntValueChanged) },
        modifier = modifier,
        imeAction = s_2.d,
        keyboardType = z_2.d
    )
}
