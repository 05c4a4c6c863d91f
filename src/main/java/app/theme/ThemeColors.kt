/*
 * Turns a Material palette and a long row of packed colour values into one object that screens
 * read colours from. The constructor converts each packed Long into a Color field once. Every role
 * below the fields is a getter that reads materialColors or those fields again on each call, so
 * nothing else is stored. Many roles return the same colour as another role, and several derive a
 * translucent or blended colour from onSurface, primary and surface. Functions near the end expose
 * roles to Java under fixed JVM names, and the companion reads the composition's current set.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * The app's colour set: the Material palette plus the named colours of the theme. The named
 * colours come in as the packed values of [Color] (the long a Color is on the JVM), so that
 * ColorsKt can build the set from Java.
 *
 * The other members are the roles the screens read. Each one is a colour of this set, so every
 * role follows the light or dark palette the set was built for.
 */
class ThemeColors(
    val materialColors: Colors,
    primaryTrueDark: Long,
    primaryLight: Long,
    primaryDark2: Long,
    secondaryDarkest: Long,
    secondaryDark: Long,
    secondaryLight: Long,
    critical: Long,
    criticalText: Long,
    criticalIconAndBackground: Long,
    caution: Long,
    cautionIconAndBackground: Long,
    categoryBackgroundUnknown: Long,
    colorScheduled: Long,
    colorProvisional: Long,
    colorOngoingFtp: Long,
    colorNeutral: Long,
    lightCompany: Long,
    blueCompany: Long,
    redCompany: Long,
    greenCompany: Long,
    yellowCompany: Long,
    pendingReasonHighlight: Long,
    lightOrange: Long,
    negativeAccent: Long,
    negativeBackground: Long,
    onBootstrapIcon: Long,
    neutralShadow: Long,
    bootstrapMapHighlight: Long,
    bootstrapMapSeparator: Long,
    mapAddressVector: Long,
    mapLocationVector: Long,
    purpleFrequent: Long,
    lightBlueFrequent: Long,
    orangeFrequent: Long,
    blueFrequent: Long,
    redFrequent: Long,
    greenFrequent: Long,
    adsSatisfactionBackgroundRating1: Long,
    adsSatisfactionBackground: Long,
    amountHighlight: Long,
    amountHint: Long,
    bootstrapMapBackground: Long,
    cautionText: Long,
    primaryDarkest: Long,
    oldGreenAvatar: Long,
    blueCompanyAvatar: Long,
    orangeCompanyAvatar: Long,
    purpleCompanyAvatar: Long,
    greenCompanyAvatar: Long,
    infoAccent: Long,
    infoContent: Long,
    infoBackground: Long,
    success: Long,
    successBackground: Long,
    warning: Long,
    buttonDark: Long,
    buttonLight: Long
) {
    // Each field reinterprets the Long's 64 bits as the ULong that Color wraps, so the argument
    // must already be a packed Color value, not an 0xAARRGGBB integer. Opaque red packs as
    // 0xFFFF0000 shifted left 32 bits; its Long form is negative, and toULong gives back the same
    // bits.
    val primaryTrueDark: Color = Color(primaryTrueDark.toULong())
    val primaryLight: Color = Color(primaryLight.toULong())
    val primaryDark2: Color = Color(primaryDark2.toULong())
    val secondaryDarkest: Color = Color(secondaryDarkest.toULong())
    val secondaryDark: Color = Color(secondaryDark.toULong())
    val secondaryLight: Color = Color(secondaryLight.toULong())
    val critical: Color = Color(critical.toULong())
    val criticalText: Color = Color(criticalText.toULong())
    val criticalIconAndBackground: Color = Color(criticalIconAndBackground.toULong())
    val caution: Color = Color(caution.toULong())
    val cautionIconAndBackground: Color = Color(cautionIconAndBackground.toULong())
    val categoryBackgroundUnknown: Color = Color(categoryBackgroundUnknown.toULong())
    val colorScheduled: Color = Color(colorScheduled.toULong())
    val colorProvisional: Color = Color(colorProvisional.toULong())
    val colorOngoingFtp: Color = Color(colorOngoingFtp.toULong())
    val colorNeutral: Color = Color(colorNeutral.toULong())
    val lightCompany: Color = Color(lightCompany.toULong())
    val blueCompany: Color = Color(blueCompany.toULong())
    val redCompany: Color = Color(redCompany.toULong())
    val greenCompany: Color = Color(greenCompany.toULong())
    val yellowCompany: Color = Color(yellowCompany.toULong())
    val pendingReasonHighlight: Color = Color(pendingReasonHighlight.toULong())
    val lightOrange: Color = Color(lightOrange.toULong())
    val negativeAccent: Color = Color(negativeAccent.toULong())
    val negativeBackground: Color = Color(negativeBackground.toULong())
    val onBootstrapIcon: Color = Color(onBootstrapIcon.toULong())
    val neutralShadow: Color = Color(neutralShadow.toULong())
    val bootstrapMapHighlight: Color = Color(bootstrapMapHighlight.toULong())
    val bootstrapMapSeparator: Color = Color(bootstrapMapSeparator.toULong())
    val mapAddressVector: Color = Color(mapAddressVector.toULong())
    val mapLocationVector: Color = Color(mapLocationVector.toULong())
    val purpleFrequent: Color = Color(purpleFrequent.toULong())
    val lightBlueFrequent: Color = Color(lightBlueFrequent.toULong())
    val orangeFrequent: Color = Color(orangeFrequent.toULong())
    val blueFrequent: Color = Color(blueFrequent.toULong())
    val redFrequent: Color = Color(redFrequent.toULong())
    val greenFrequent: Color = Color(greenFrequent.toULong())
    val adsSatisfactionBackgroundRating1: Color = Color(adsSatisfactionBackgroundRating1.toULong())
    val adsSatisfactionBackground: Color = Color(adsSatisfactionBackground.toULong())
    val amountHighlight: Color = Color(amountHighlight.toULong())
    val amountHint: Color = Color(amountHint.toULong())
    val bootstrapMapBackground: Color = Color(bootstrapMapBackground.toULong())
    val cautionText: Color = Color(cautionText.toULong())
    val primaryDarkest: Color = Color(primaryDarkest.toULong())
    val oldGreenAvatar: Color = Color(oldGreenAvatar.toULong())
    val blueCompanyAvatar: Color = Color(blueCompanyAvatar.toULong())
    val orangeCompanyAvatar: Color = Color(orangeCompanyAvatar.toULong())
    val purpleCompanyAvatar: Color = Color(purpleCompanyAvatar.toULong())
    val greenCompanyAvatar: Color = Color(greenCompanyAvatar.toULong())
    val infoAccent: Color = Color(infoAccent.toULong())
    val infoContent: Color = Color(infoContent.toULong())
    val infoBackground: Color = Color(infoBackground.toULong())
    val success: Color = Color(success.toULong())
    val successBackground: Color = Color(successBackground.toULong())
    val warning: Color = Color(warning.toULong())
    val buttonDark: Color = Color(buttonDark.toULong())
    val buttonLight: Color = Color(buttonLight.toULong())

    // These getters read materialColors on every call, so each role always matches the palette the
    // set was built with.
    val primary: Color get() = materialColors.primary
    val onPrimary: Color get() = materialColors.onPrimary
    val secondary: Color get() = materialColors.secondary
    // Material's Colors has no tertiary slot, so tertiary maps to secondaryVariant.
    val tertiary: Color get() = materialColors.secondaryVariant
    val background: Color get() = materialColors.background
    val surface: Color get() = materialColors.surface
    val onSurface: Color get() = materialColors.onSurface
    val error: Color get() = materialColors.error

    // Text and icons on background and surface: full, medium (0.6) and disabled (0.38) emphasis.
    val text: Color get() = onSurface
    val textColor: Color get() = onSurface
    val textPrimary: Color get() = onSurface
    val primaryText: Color get() = onSurface
    val primaryTextColor: Color get() = onSurface
    val titleColor: Color get() = onSurface
    val onSurfaceColor: Color get() = onSurface
    // copy replaces the alpha instead of multiplying it. An opaque black onSurface gives black at
    // 0.6 alpha, and an onSurface that is already at 0.5 alpha still comes out at 0.6.
    val onSurfaceVariant: Color get() = onSurface.copy(alpha = 0.6f)
    // The roles from here down to iconColor all return onSurfaceVariant, so they change together
    // with that one getter.
    val textSecondary: Color get() = onSurfaceVariant
    val secondaryText: Color get() = onSurfaceVariant
    val secondaryContent: Color get() = onSurfaceVariant
    val contentSecondary: Color get() = onSurfaceVariant
    val supportiveElement: Color get() = onSurfaceVariant
    val CaptionsofLeftpanel: Color get() = onSurfaceVariant
    val icon: Color get() = onSurfaceVariant
    val iconTint: Color get() = onSurfaceVariant
    val secondaryIcon: Color get() = onSurfaceVariant
    // Java reads this role through getIconColor(), the name the getter would have anyway;
    // iconColor() further down remains a separate JVM method.
    @get:JvmName("getIconColor")
    val iconColor: Color get() = onSurfaceVariant
    // Icons and unread text meant to stand out take the accent rather than the 0.6 variant.
    val primaryIcon: Color get() = primary
    val unreadTextColor: Color get() = primary
    // Disabled content is onSurface at 0.38 alpha, and the four roles after it return the same
    // colour.
    val disabled: Color get() = onSurface.copy(alpha = 0.38f)
    val disabledContent: Color get() = disabled
    val disabledAccent: Color get() = disabled
    val buttonContentDisabled: Color get() = disabled
    val ratingUnselected: Color get() = disabled

    // Lines and placeholders.
    val divider: Color get() = onSurface.copy(alpha = 0.12f)
    val placeholder: Color get() = divider
    // The outline is stronger than the divider: onSurface at 0.5 alpha instead of 0.12.
    // borderColor and handle reuse it.
    val outline: Color get() = onSurface.copy(alpha = 0.5f)
    val borderColor: Color get() = outline
    val handle: Color get() = outline

    // The accent (primary) and the content drawn on it.
    val accent: Color get() = primary
    // Every role from here to fabContent returns primary unchanged.
    val link: Color get() = primary
    val linkColor: Color get() = primary
    val linkText: Color get() = primary
    val textLink: Color get() = primary
    val textAccent: Color get() = primary
    val textButton: Color get() = primary
    val textButtonContent: Color get() = primary
    val progress: Color get() = primary
    val progressIndicator: Color get() = primary
    val indicatorColor: Color get() = primary
    val tabIndicator: Color get() = primary
    val switchColor: Color get() = primary
    val selectionColor: Color get() = primary
    val buttonSelected: Color get() = primary
    val enabledBackground: Color get() = primary
    val buttonBackground: Color get() = primary
    val highlightBackground: Color get() = primary
    val highlightedFabContainer: Color get() = primary
    val balloonBackground: Color get() = primary
    val trackContent: Color get() = primary
    val thumbBackground: Color get() = primary
    val fabContent: Color get() = primary
    // Content drawn on the accent takes onPrimary, so it contrasts with any of the roles above
    // that return primary.
    val onAccent: Color get() = onPrimary
    val onButtonSelected: Color get() = onPrimary
    val buttonContent: Color get() = onPrimary
    val onHighlight: Color get() = onPrimary
    val highlightedFabContent: Color get() = onPrimary
    val onBalloon: Color get() = onPrimary
    val balloonAction: Color get() = onPrimary

    // Surfaces.
    val backgroundColor: Color get() = background
    val surfaceColor: Color get() = surface
    val card: Color get() = surface
    val cardBackground: Color get() = surface
    val cardColor: Color get() = surface
    val paymentSurfaceColor: Color get() = surface
    val infoWindowBackground: Color get() = surface
    val drawerBackground: Color get() = surface
    val headerBackground: Color get() = surface
    val tabRowBackground: Color get() = surface
    val fabContainer: Color get() = surface
    // An unselected button sits on plain surface, while buttonSelected above takes primary.
    val buttonUnselected: Color get() = surface
    // compositeOver blends the translucent onSurface onto surface and gives an opaque tint. With
    // black onSurface over white surface, each channel becomes 0.05 × 0 + 0.95 × 1 = 0.95, a
    // near-white grey at full alpha.
    val surfaceContainerLow: Color get() = onSurface.copy(alpha = 0.05f).compositeOver(surface)
    // This is the same blend at 0.12, so black over white gives 0.88 per channel. Unlike the 0.38
    // disabled content colour, the result is opaque when surface is.
    val disabledBackground: Color get() = onSurface.copy(alpha = 0.12f).compositeOver(surface)
    val buttonBackgroundDisabled: Color get() = disabledBackground
    // The track mixes 12 percent primary with 88 percent surface.
    val trackBackground: Color get() = primary.copy(alpha = 0.12f).compositeOver(surface)
    // These roles come from the named constructor colours, not from materialColors.
    val banner: Color get() = infoBackground
    val badgeBackground: Color get() = infoBackground
    val shadowColor: Color get() = neutralShadow

    // States.
    val errorLabelBackground: Color get() = error
    val onErrorLabel: Color get() = materialColors.onError
    // A selected rating takes the caution colour; ratingUnselected above is the disabled grey.
    val ratingSelected: Color get() = caution

    fun backgroundColor(): Color = background
    // The property surfaceColor already compiles to a getSurfaceColor() method on the JVM. This
    // function is therefore named readSurfaceColor there to avoid a clashing signature, while
    // Kotlin callers still write getSurfaceColor().
    @JvmName("readSurfaceColor")
    fun getSurfaceColor(): Color = surface
    fun getAccentColor(): Color = accent
    fun getMutedColor(): Color = disabled
    fun iconColor(): Color = iconColor
    fun indicatorColor(): Color = indicatorColor
    fun outline(): Color = outline
    fun buttonBackground(): Color = buttonBackground
    fun buttonContent(): Color = buttonContent
    fun disabledBackground(): Color = disabledBackground
    fun disabledContent(): Color = disabledContent
    fun cardBackground(): Color = cardBackground
    // Disabled cards use the opaque disabledBackground and the 0.38 disabled colour for both their
    // primary and secondary content.
    fun cardBackgroundDisabled(): Color = disabledBackground
    fun cardContent(): Color = onSurface
    fun cardContentDisabled(): Color = disabled
    fun cardSecondaryContentDisabled(): Color = disabled

    // The notification colours, read from Java.
    @JvmName("info")
    fun info(): Color = infoAccent
    // The JVM names equal the Kotlin names, so Java calls info(), warning(), error() and
    // maintenance(). maintenance shares the caution colour.
    @JvmName("warning")
    fun warning(): Color = warning
    @JvmName("error")
    fun error(): Color = error
    @JvmName("maintenance")
    fun maintenance(): Color = caution

    /** The current theme's colours, for readers that name the class rather than an instance. */
    companion object {
        /**
         * These read the composition's current set, so they work only inside a composable. muted
         * returns the same 0.38 disabled colour as the instance property.
         */
        val muted: Color
            @Composable @ReadOnlyComposable get() = LocalThemeColors.current.disabled
        /**
         * This is distinct from the instance property of the same name. ThemeColors.onPrimary
         * inside a composable gives the current set's onPrimary.
         */
        val onPrimary: Color
            @Composable @ReadOnlyComposable get() = LocalThemeColors.current.onPrimary
    }
}
