/*
 * Stateless: it draws a close button, one row per product and a confirm button from
 * ProductSelectionViewState, and reports taps only through the callbacks, passing product ids.
 * Nothing changes on screen until the caller passes back a state with the new selection.
 */
package ride.creation.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.model.Product
import app.ui.composables.RoundedFilledButton
import strings.R as StringsR

/**
 * The products to book with: tapping a row selects that product, the button confirms the selected
 * one, and the close button leaves the selection.
 */
@Composable
internal fun ProductSelectionContent(
    state: ProductSelectionViewState,
    onProductSelected: (String) -> Unit,
    onProductConfirmed: (String) -> Unit,
    onClose: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The box spans the full width, so CenterEnd places the close button at the trailing
            // edge.
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.CenterEnd)) {
                Icon(Icons.Default.Close, contentDescription = stringResource(StringsR.string.close))
            }
        }
        // Rows are matched by id: with products a, b and c and b selected, only b's radio is
        // checked; a null selection checks none, and rows sharing an id are checked together.
        state.allProducts.forEach { product ->
            ProductRow(product, product.id == state.selectedProduct?.id) { onProductSelected(product.id) }
        }
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Enabled follows hasSelectedProduct while the click reads selectedProduct, so an
            // enabled button with no selected product does nothing.
            RoundedFilledButton(
                text = stringResource(StringsR.string.confirm),
                modifier = Modifier.align(Alignment.Center),
                enabled = state.hasSelectedProduct,
                onClick = { state.selectedProduct?.let { onProductConfirmed(it.id) } }
            )
        }
    }
}

@Composable
private fun ProductRow(product: Product, selected: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area also takes the tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio button reports through the same callback as the row.
        RadioButton(selected = selected, onClick = onClick)
        // The text column takes the width left after the radio button and spacing.
        Column(modifier = Modifier.weight(1f)) {
            Text(product.name, style = MaterialTheme.typography.bodyLarge)
            Text(product.description, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
