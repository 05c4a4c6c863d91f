/*
 * Draws a padded vertical list of passenger options and turns each one into a control that matches
 * its kind: a toggle for boolean options, a counter for integer options and a text field for
 * string options. The shared Option layout wraps every control with the item's icon and optional
 * label, description and link. Each change goes back to the caller through onItemChanged, together
 * with the item it came from. The value is a Boolean, Int or String, passed as Any. Text changes
 * are reported only after typing pauses.
 */
package sylavo.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.debounce
import bs.PassengerOption
import bs.hidesDetails
import app.passenger2.SylaVo
import app.text.TextRef
import app.ui.composables.ToggleSwitch
import app.ui.composables.Counter
import app.ui.composables.labeledTextField
import app.theme.themeColors
import extensions.openUrl

@Composable
fun PassengerSelectionOptionsContent(
    optionItems: ImmutableList<SylaVo.Option>,
    onItemChanged: (SylaVo.Option, Any) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (item in optionItems) {
            // The 8 dp spacers before and after each item add up to 16 dp between neighbouring
            // items.
            Spacer(Modifier.height(8.dp))

            when (item.option) {
                is PassengerOption.BooleanPassengerOption -> BooleanOption(item) { oi -> onItemChanged(item, oi) }
                is PassengerOption.IntegerPassengerOption ->
                    IntegerOption(item) { oi -> onItemChanged(item, oi) }

                is PassengerOption.StringPassengerOption -> StringOption(item) { oi -> onItemChanged(item, oi) }
            }

            Spacer(Modifier.height(8.dp))
        }
    }
}

@Composable
private fun BooleanOption(optionItem: SylaVo.Option, onChange: (Boolean) -> Unit) {
    // The cast holds because this composable is only called from the BooleanPassengerOption
    // branch.
    val oo = optionItem.option as PassengerOption.BooleanPassengerOption
    Option(optionItem) {
        Text((optionItem.option as PassengerOption.BooleanPassengerOption).name, Modifier.weight(1f))

        Spacer(Modifier.width(16.dp))

        // An option with a null value is shown as switched off.
        val value = oo.value ?: false

        ToggleSwitch(value, onChange)
    }
}

@Composable
private fun IntegerOption(optionItem: SylaVo.Option, onChange: (Int) -> Unit) {

    val oo = (optionItem.option as PassengerOption.IntegerPassengerOption)
    // The counter keeps no state of its own and always works from this value. With a null value,
    // shown as 0, plus reports 1 and minus reports -1. The number shown only changes once the
    // caller passes in an option with the new value.
    val value = oo.value ?: 0

    Option(optionItem) {
        Text((optionItem.option as PassengerOption.IntegerPassengerOption).name, Modifier.weight(1f))

        Spacer(Modifier.width(16.dp))

        Counter(
            value,
            { onChange(value + 1) },
            { onChange(value - 1) })
    }
}


@Composable
private fun StringOption(optionItem: SylaVo.Option, onChange: (String) -> Unit) {
    val oo = optionItem.option as PassengerOption.StringPassengerOption
    // The field is seeded from oo.value only on first composition, because remember has no key.
    // Later changes to oo.value do not reset the text being edited.
    var text by remember { mutableStateOf(oo.value ?: "") }

    Option(optionItem) {
        labeledTextField(
            text,
            TextRef.ofString(oo.name),
            { text = it },
            Modifier.fillMaxWidth(),
        )
    }

    // Reports the entered text only once typing has paused for a moment
    LaunchedEffect(Unit) {
        // snapshotFlow also emits the starting text, so the initial value is reported once after
        // 200 ms even if nothing is typed. Typing "a" then "b" within 200 ms reports only "ab".
        // The onChange used here is the one captured when the effect started.
        snapshotFlow { text }
            .debounce(200)
            .collect { onChange(it) }
    }
}

/**
 * Places the icon and content in a row, with secondary text lines below. The row's 24 dp icon plus
 * its 32 dp gap give the 56 dp start padding that lines the lower texts up under the content.
 */
@Composable
private fun Option(optionItem: SylaVo.Option, content: @Composable RowScope.() -> Unit) {
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(optionItem.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = themeColors.secondaryContent
            )

            Spacer(Modifier.width(32.dp))

            content()
        }
        // The label is shown whether or not details are hidden. The description and link are shown
        // only when hidesDetails is false.
        optionItem.option.label?.let {
            Text(
                it,
                modifier = Modifier.padding(start = 24.dp + 32.dp),
                color = themeColors.secondaryContent
            )
        }

        if (!optionItem.option.hidesDetails()) {
            optionItem.option.description?.let {
                Text(
                    it,
                    modifier = Modifier.padding(start = 24.dp + 32.dp),
                    color = themeColors.secondaryContent
                )
            }

            optionItem.option.link?.let { link ->
                val context = LocalContext.current

                Text(
                    link.text,
                    modifier = Modifier.clickable { context.openUrl(link.url) }.padding(start = 24.dp + 32.dp),
                    color = themeColors.accent
                )
            }
        }
    }
}
