/*
 * Renders a horizontally scrolling row of search shortcuts: a home chip, a work chip, one chip per
 * search filter, and a settings icon that anchors a dropdown menu. SearchFilterContent creates the
 * LazyRow and passes its scope to populateFilterRow, which adds items in that fixed order. Every
 * tap goes up as a SearchAction through the one onClick callback. Selection state, the enabled
 * flag and the menu's expanded flag all come from the caller, so this code keeps no state of its
 * own.
 */
package ready

import app.search.action.SearchAction
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.dormeria.feature.ride.creation.search.repositories.SavedAddresses
import common.R as CommonR
import kotlinx.collections.immutable.PersistentList
import search.R
import ride.creation.search.LocationState.ReadyState.FilterItem
import app.text.TextRef
import app.text.compose.resolve
import app.theme.getThemeColors

@Composable
fun SearchFilterContent(
    searchFilters: PersistentList<FilterItem>,
    userSavedAddresses: SavedAddresses,
    expanded: Boolean,
    onClick: (SearchAction) -> Unit,
) {
    // The context is read here because populateFilterRow runs in the LazyListScope builder, which
    // is not composable, so it cannot read LocalContext itself; addAddressItem uses the context
    // for the settings icon's content description.
    val context = LocalContext.current
    LazyRow(modifier = Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        populateFilterRow(searchFilters, userSavedAddresses, onClick, context, expanded)
    }
}

private fun LazyListScope.populateFilterRow(
    searchFilters: PersistentList<FilterItem>,
    addresses: SavedAddresses,
    onClick: (SearchAction) -> Unit,
    context: Context,
    expanded: Boolean,
) {
    item {
        firstSavedAddressItem(addresses, onClick)
    }
    item {
        secondSavedAddressItem(addresses, onClick)
    }
    // No key is given to items, so filter chips are identified by position, and reordering the
    // list recomposes them by index rather than moving them.
    val filters = searchFilters.toList()
    // Each filter chip and its 12dp spacer share one lazy item, because the row sets no
    // arrangement spacing; the gaps come only from these trailing spacers.
    items(filters) { filter ->
        SearchFilterItem(filter.name, filter.icon, filter.isSelected) { onClick(filter.clickEvent) }
        Spacer(modifier = Modifier.width(12.dp))
    }
    item {
        addAddressItem(addresses, onClick, context, expanded)
    }
}

@Composable
private fun LazyItemScope.firstSavedAddressItem(addresses: SavedAddresses, onClick: (SearchAction) -> Unit) {
    SavedAddressItem(
        TextRef.ofResource(R.string.home),
        addresses.firstAddress,
        R.drawable.ic_home
    ) { onClick(SearchAction.OnHomeAddressClick) }
    // This trailing spacer separates the home chip from the work chip, matching the 12dp gap after
    // every filter chip.
    Spacer(modifier = Modifier.width(12.dp))
}

@Composable
private fun LazyItemScope.secondSavedAddressItem(addresses: SavedAddresses, onClick: (SearchAction) -> Unit) {
    SavedAddressItem(
        TextRef.ofResource(R.string.work),
        addresses.secondAddress,
        R.drawable.ic_work
    ) { onClick(SearchAction.OnWorkAddressClick) }
    Spacer(modifier = Modifier.width(12.dp))
}

@Composable
private fun LazyItemScope.addAddressItem(
    addresses: SavedAddresses,
    onClick: (SearchAction) -> Unit,
    context: Context,
    expanded: Boolean
) {
    // When enabled is false, the settings icon ignores taps and is tinted with the theme's
    // disabled color; when true, the null filter leaves the drawable's own colors.
    val enabled = addresses.enabled
    Box {
        Image(
            modifier = Modifier.clickable(
                enabled = enabled,
                onClick = { onClick(SearchAction.OnSettingsClick) }
            ),
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = context.getString(CommonR.string.settings),
            colorFilter = if (enabled) null else ColorFilter.tint(getThemeColors().disabled)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The dropdown is anchored to this Box and drawn 12dp below it; whether it shows depends
        // only on the caller's expanded flag, which it does not toggle itself.
        SettingsDropDownMenu(expanded, DpOffset(0.dp, 12.dp), onClick)
    }
}

@Composable
private fun SavedAddressItem(
    name: TextRef,
    address: SavedAddresses.SavedAddress?,
    icon: Int,
    onClick: () -> Unit
) {
    // A Place shows its name and a Station shows its stationName; a null address, or any other
    // subtype, gives null, so the chip falls back to its label.
    val text = when (address) {
        is SavedAddresses.SavedAddress.Place -> address.name
        is SavedAddresses.SavedAddress.Station -> address.stationName
        else -> null
    }
    // The whole row is clickable, so a tap on either the icon or the text fires the same action.
    Row(modifier = Modifier.clickable { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(getThemeColors().surface)
                .padding(4.dp)
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = name.resolve()
            )
        }
        Spacer(modifier = Modifier.width(6.dp))
        // Shows the saved address when it has text, otherwise the label in the accent color.
        Text(
            text = if (!text.isNullOrBlank()) text else name.resolve(),
            style = MaterialTheme.typography.bodyLarge,
            color = if (!text.isNullOrBlank()) Color.Unspecified else getThemeColors().primary
        )
    }
}

@Composable
private fun SearchFilterItem(name: TextRef, icon: Int, selected: Boolean, onClick: () -> Unit) {
    // A selected chip gets a clipped surface fill, while an unselected one gets only a 0.5dp
    // outline border. Because padding comes after the background, the fill extends under the
    // padding. Because clickable comes after padding, the touch area covers only the content
    // inside it.
    val backgroundModifier = if (selected) Modifier.clip(RoundedCornerShape(8.dp)).background(getThemeColors().surface)
    else Modifier.border(0.5.dp, getThemeColors().outline, RoundedCornerShape(8.dp))
    Row(
        modifier = backgroundModifier.padding(horizontal = 8.dp, vertical = 4.dp).clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's tint follows selection: primary when the chip is selected and outline when it
        // is not. The text color and type size change the same way.
        Image(
            painter = painterResource(id = icon),
            contentDescription = name.resolve(),
            colorFilter = ColorFilter.tint(if (selected) getThemeColors().primary else getThemeColors().outline)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = name.resolve(),
            style = if (selected) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodySmall,
            color = if (selected) getThemeColors().primary else Color.Unspecified
        )
    }
}
