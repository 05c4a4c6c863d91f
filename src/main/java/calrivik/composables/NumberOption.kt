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
fun NumberOption(option: ShopOption.Number, onFloatValueChanged: (Float) -> Unit) {
    val modifier = Modifier
        .fillMaxWidth()
    // Text that does not parse as a Float is ignored. The field shows option.value.toString(), so
    // 2f is displayed as "2.0".
    labeledTextField(
        value = option.value?.toString() ?: "",
        label = TextRef.from(option.label),
        onValueChange = { it.toFloatOrNull()?.let(onFloatValueChanged) },
        modifier = modifier,
        imeAction = s_2.d,
        keyboardType = z_2.b
    )
}
