/*
 * Renders an account profile form (name, email, birth date, address and country) as one vertically
 * scrolling column. ManageSelvaTecAccountContent unpacks a FormState and hands its parts to the
 * private form composable. The form keeps no values of its own: every edit goes upward as a
 * FieldChange, either a StringChange tagged with its field type or a CountryChange. New text only
 * appears once the caller passes back an updated FormState. The birth date cannot be typed; a tap
 * on its field calls onBirthDateClick instead. isEnabled controls the editable fields, the country
 * menu and that tap.
 */
package payment.selvatec.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.selvatec.factory.SelvaTecStrings
import app.text.TextRef
import app.theme.appColors
import app.theme.TypographyKt
import app.ui.composables.DropdownMenu
import app.ui.composables.labeledTextField
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Stateless form body: each input reads its value from form and reports changes through
 * onValueChanged, so the caller owns the state.
 */
@Composable
private fun SelvaTecForm(
    isEnabled: Boolean,
    form: FormState.ProfileFields,
    countries: ImmutableList<CountryInfo>,
    onBirthDateClick: () -> Unit,
    onValueChanged: (FieldChange) -> Unit,
) {
    // verticalScroll comes before padding, so the 16dp inset sits inside the scrolling content and
    // moves with it rather than framing the viewport.
    Column(
        modifier =
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(SelvaTecStrings.header),
            color = appColors().textPrimary,
            style = TypographyKt.getBodyLarge(),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Each keystroke sends the field's whole new text, not a diff. The field shows
        // form.firstName, so if the caller ignores the change, the typed text is dropped on the
        // next recomposition. The same pattern holds for every text field below.
        labeledTextField(
            value = form.firstName,
            label = TextRef.ofResource(SelvaTecStrings.firstNameLabel),
            onValueChange = { value ->
                onValueChanged(FieldChange.StringChange(FieldChange.StringChange.StringFieldType.FirstName, value))
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
        )
        Spacer(modifier = Modifier.height(16.dp))
        labeledTextField(
            value = form.lastName,
            label = TextRef.ofResource(SelvaTecStrings.lastNameLabel),
            onValueChange = { value ->
                onValueChanged(FieldChange.StringChange(FieldChange.StringChange.StringFieldType.LastName, value))
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
        )
        Spacer(modifier = Modifier.height(16.dp))
        labeledTextField(
            value = form.email,
            label = TextRef.ofResource(SelvaTecStrings.emailLabel),
            onValueChange = { value ->
                onValueChanged(FieldChange.StringChange(FieldChange.StringChange.StringFieldType.Email, value))
            },
            modifier = Modifier.fillMaxWidth(),
            keyboardType = KeyboardType.Email,
            enabled = isEnabled,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Display-only copy of the birth date: it is read-only, disabled whatever isEnabled is,
        // and has a no-op onValueChange. A null displayedDateOfBirth shows as an empty field.
        labeledTextField(
            value = form.displayedDateOfBirth ?: "",
            label = TextRef.ofResource(SelvaTecStrings.displayedDateOfBirthLabel),
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            enabled = false,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Default outlined colors are read here so the birth-date field below can reuse their
        // enabled-state values as its disabled colors.
        val defaultColors = TextFieldDefaults.outlinedTextFieldColors()
        // Shows dateOfBirth through toString(), or an empty string when it is null. The value only
        // changes when the caller updates form after handling onBirthDateClick. Because clickable
        // is gated on isEnabled, taps do nothing while the form is disabled.
        labeledTextField(
            value = form.dateOfBirth?.toString() ?: "",
            label = TextRef.ofResource(SelvaTecStrings.dateOfBirthLabel),
            onValueChange = {},
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(enabled = isEnabled, onClick = onBirthDateClick),
            readOnly = true,
            enabled = false,
            // The field is disabled only to route taps to the click handler, so it keeps the enabled look.
            colors =
                TextFieldDefaults.outlinedTextFieldColors(
                    disabledTextColor = defaultColors.textColor(isEnabled).value,
                    disabledLabelColor =
                        defaultColors.labelColor(
                            isEnabled,
                            !isEnabled,
                            remember { MutableInteractionSource() },
                        ).value,
                ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        labeledTextField(
            value = form.street,
            label = TextRef.ofResource(SelvaTecStrings.streetLabel),
            onValueChange = { value ->
                onValueChanged(FieldChange.StringChange(FieldChange.StringChange.StringFieldType.Street, value))
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
        )
        Spacer(modifier = Modifier.height(8.dp))
        labeledTextField(
            value = form.city,
            label = TextRef.ofResource(SelvaTecStrings.cityLabel),
            onValueChange = { value ->
                onValueChanged(FieldChange.StringChange(FieldChange.StringChange.StringFieldType.City, value))
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Zip code and country share one row; both take weight 1, so each gets half of the width
        // left after the 16dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            labeledTextField(
                value = form.zipCode,
                label = TextRef.ofResource(SelvaTecStrings.zipCodeLabel),
                onValueChange = { value ->
                    onValueChanged(FieldChange.StringChange(FieldChange.StringChange.StringFieldType.ZipCode, value))
                },
                modifier = Modifier.weight(1.0f),
                enabled = isEnabled,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The menu label comes from selectedCountry's display name. Any item picked from
            // countries, even the one already selected, is sent as a CountryChange for the caller
            // to apply.
            DropdownMenu(
                currentValue = form.selectedCountry.getDisplayCountry(),
                menuItems = countries,
                menuItemText = { it.getDisplayCountry() },
                onMenuItemClicked = { country ->
                    onValueChanged(FieldChange.CountryChange(country))
                },
                modifier = Modifier.weight(1.0f),
                label = TextRef.ofResource(SelvaTecStrings.countryLabel),
                enabled = isEnabled,
            )
        }
        // Closing spacer whose height is the navigation bar inset, so the last row can scroll
        // clear of the system bar.
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}

/**
 * Entry point for this screen: it maps FormState onto SelvaTecForm and passes both callbacks
 * through unchanged, so the caller alone decides how to apply a FieldChange and when to open a
 * date picker.
 */
@Composable
internal fun ManageSelvaTecAccountContent(
    viewState: FormState,
    onBirthDateClick: () -> Unit,
    onValueChanged: (FieldChange) -> Unit,
) {
    // SelvaTecForm takes an ImmutableList so Compose can treat the countries parameter as stable.
    SelvaTecForm(
        isEnabled = viewState.isEnabled,
        form = viewState.profileFields,
        countries = viewState.countries.toImmutableList(),
        onBirthDateClick = onBirthDateClick,
        onValueChanged = onValueChanged,
    )
}
