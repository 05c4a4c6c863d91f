/*
 * Builds the app's color theme for Jetpack Compose. appColors copies the composition's
 * configuration and forces its night-mode bits to match darkMode. It then reads every color
 * resource through a context made from that copy, so light or dark variants resolve without
 * changing the composition's own configuration. Twelve of those colors go into a Material Colors
 * palette, and the rest go, with that palette, into a ThemeColors built by position. A separate
 * ThemeColors of fixed library colors is created once when the class loads and is returned by
 * getColors, unaffected by resources or dark mode.
 */
package app.theme;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.material.Colors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import app.compose.ComposeJava;
import app.compose.JavaColors;

import resources.ColorResources;

/**
 * Holds only static members, and being abstract it cannot be instantiated itself.
 */
public abstract class ColorsKt {
    /**
     * Final and assigned only in the static initializer, so every caller of getColors shares this
     * one instance; appColors builds its own and never writes here.
     */
    private static final ThemeColors colors;

    /**
     * Returns a context whose resources resolve as if the device were in the requested night mode.
     * It consumes LocalConfiguration and LocalContext through the composer, so it has to run
     * during composition. appColors passes it only the darkMode part of its change bits.
     */
    private static final Context createDarkModeAwareContext(boolean darkMode, Composer composer, int $changed) {
        // Tracing is bracketed: this start pairs with the traceEventEnd before the return, and
        // both are skipped when no trace is running.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-447918680, $changed, -1, "com.example.lib.compose.theme.createDarkModeAwareContext (Colors.kt:94)");
        }
        // work on a copy so the configuration shared through the composition keeps its own night mode
        Configuration configuration = new Configuration((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()));
        // Android keeps night mode in the 0x30 bits of uiMode, where 32 (0x20) means night and 16
        // (0x10) means not night. -49 is ~0x30, which clears only those bits and keeps the UI type
        // and other flags. For example, uiMode 0x21 with darkMode false gives (0x21 & ~0x30) |
        // 0x10 = 0x11.
        configuration.uiMode = (darkMode ? 32 : 16) | (configuration.uiMode & -49);
        // createConfigurationContext returns a new context over the edited configuration, so
        // getColor on it picks the night or non-night resource variant while LocalContext itself
        // stays as it is.
        Context context = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).createConfigurationContext(configuration);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return context;
    }

    /**
     * Returns the shared default built at class load rather than a resolved theme; it ignores dark
     * mode and resources and gives the same instance on each call.
     */
    public static final ThemeColors getColors() {
        return colors;
    }

    /**
     * Resolves the full theme for the given mode with 69 getColor reads, all through the
     * mode-aware context. getColor throws if an id has no resource, so each ColorResources entry
     * used here must exist. A new ThemeColors is built on every call and nothing is cached.
     */
    public static final ThemeColors appColors(boolean darkMode, Composer composer, int $changed) {
        // This trace start is closed by the traceEventEnd just before the return.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1116863568, $changed, -1, "com.example.lib.compose.theme.appColors (Colors.kt:13)");
        }
        // 14 is binary 1110, so this keeps bits 1 to 3 of $changed, the slot Compose uses for the
        // first parameter, darkMode, and drops bit 0 and the bits of any other slot.
        Context context = createDarkModeAwareContext(darkMode, composer, $changed & 14);
        // If no context came back, the composition's own context is used instead. The two branches
        // open replace groups under different keys, and the single endReplaceGroup closes
        // whichever one was opened, so the group structure stays balanced on both paths.
        if (context == null) {
            composer.startReplaceGroup(435939319);
            context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        } else {
            composer.startReplaceGroup(435937676);
        }
        composer.endReplaceGroup();
        // ColorKt.Color turns the ARGB int from getColor into a packed Compose color long; every
        // read below follows the same pattern.
        long primary50$default = ColorKt.Color(context.getColor(ColorResources.primary));
        long primary60$default = ColorKt.Color(context.getColor(ColorResources.primary));
        long primaryText5$default = ColorKt.Color(context.getColor(ColorResources.primaryText));
        // primary20 is read fourth but passed ninth to ComposeJava.colors, right after
        // positiveIcon.
        long primary20 = ColorKt.Color(context.getColor(ColorResources.primary20));
        long primaryText1$default = ColorKt.Color(context.getColor(ColorResources.primaryText));
        long basicIcon = ColorKt.Color(context.getColor(ColorResources.basicIcon));
        long secondaryText = ColorKt.Color(context.getColor(ColorResources.secondaryText));
        long divider = ColorKt.Color(context.getColor(ColorResources.divider));
        long positiveIcon = ColorKt.Color(context.getColor(ColorResources.positiveIcon));
        long positiveBackground = ColorKt.Color(context.getColor(ColorResources.positiveBackground));
        long statusBarIcon = ColorKt.Color(context.getColor(ColorResources.statusBarIcon));
        long statusBarColor = ColorKt.Color(context.getColor(ColorResources.statusBarColor));
        // Packs the twelve reads above into a Material Colors palette, with the inverse of
        // darkMode as the final flag. Argument order, not read order, decides the slot each color
        // lands in.
        Colors colorPalette = ComposeJava.colors(primary50$default, primary60$default, primaryText5$default, primaryText1$default, basicIcon, secondaryText, divider, positiveIcon, primary20, positiveBackground, statusBarIcon, statusBarColor, !darkMode);
        // The remaining 57 reads feed ThemeColors directly, outside the palette, and each one is
        // used exactly once in the constructor call.
        long primaryTrueDark = ColorKt.Color(context.getColor(ColorResources.primaryTrueDark));
        long primaryLight = ColorKt.Color(context.getColor(ColorResources.primaryLight));
        long primaryDark2 = ColorKt.Color(context.getColor(ColorResources.primaryDark2));
        long secondaryDarkest = ColorKt.Color(context.getColor(ColorResources.secondaryDarkest));
        long secondaryDark = ColorKt.Color(context.getColor(ColorResources.secondaryDark));
        long secondaryLight = ColorKt.Color(context.getColor(ColorResources.secondaryLight));
        long critical = ColorKt.Color(context.getColor(ColorResources.critical));
        long criticalText = ColorKt.Color(context.getColor(ColorResources.criticalText));
        long criticalIconAndBackground = ColorKt.Color(context.getColor(ColorResources.criticalIconAndBackground));
        long caution = ColorKt.Color(context.getColor(ColorResources.caution));
        long cautionText = ColorKt.Color(context.getColor(ColorResources.cautionText));
        long primaryDarkest = ColorKt.Color(context.getColor(ColorResources.primaryDarkest));
        long cautionIconAndBackground = ColorKt.Color(context.getColor(ColorResources.cautionIconAndBackground));
        long categoryBackgroundUnknown = ColorKt.Color(context.getColor(ColorResources.categoryBackgroundUnknown));
        long colorScheduled = ColorKt.Color(context.getColor(ColorResources.colorScheduled));
        long colorProvisional = ColorKt.Color(context.getColor(ColorResources.colorProvisional));
        long colorOngoingFtp = ColorKt.Color(context.getColor(ColorResources.colorOngoingFtp));
        long colorNeutral = ColorKt.Color(context.getColor(ColorResources.colorNeutral));
        long lightCompany = ColorKt.Color(context.getColor(ColorResources.lightCompany));
        long blueCompany = ColorKt.Color(context.getColor(ColorResources.blueCompany));
        long redCompany = ColorKt.Color(context.getColor(ColorResources.redCompany));
        long greenCompany = ColorKt.Color(context.getColor(ColorResources.greenCompany));
        long yellowCompany = ColorKt.Color(context.getColor(ColorResources.yellowCompany));
        long oldGreenAvatar = ColorKt.Color(context.getColor(ColorResources.oldGreenAvatar));
        long blueCompanyAvatar = ColorKt.Color(context.getColor(ColorResources.blueCompanyAvatar));
        long orangeCompanyAvatar = ColorKt.Color(context.getColor(ColorResources.orangeCompanyAvatar));
        long purpleCompanyAvatar = ColorKt.Color(context.getColor(ColorResources.purpleCompanyAvatar));
        long greenCompanyAvatar = ColorKt.Color(context.getColor(ColorResources.greenCompanyAvatar));
        long amountHighlight = ColorKt.Color(context.getColor(ColorResources.amountHighlight));
        long amountHint = ColorKt.Color(context.getColor(ColorResources.amountHint));
        // bootstrapMapBackground is read here with the other map colors but is passed 43rd, right
        // after amountHint.
        long bootstrapMapBackground = ColorKt.Color(context.getColor(ColorResources.bootstrapMapBackground));
        long bootstrapMapHighlight = ColorKt.Color(context.getColor(ColorResources.bootstrapMapHighlight));
        long bootstrapMapSeparator = ColorKt.Color(context.getColor(ColorResources.bootstrapMapSeparator));
        long mapAddressVector = ColorKt.Color(context.getColor(ColorResources.mapAddressVector));
        long mapLocationVector = ColorKt.Color(context.getColor(ColorResources.mapLocationVector));
        long purpleFrequent = ColorKt.Color(context.getColor(ColorResources.purpleFrequent));
        long lightBlueFrequent = ColorKt.Color(context.getColor(ColorResources.lightBlueFrequent));
        long orangeFrequent = ColorKt.Color(context.getColor(ColorResources.orangeFrequent));
        long blueFrequent = ColorKt.Color(context.getColor(ColorResources.blueFrequent));
        long redFrequent = ColorKt.Color(context.getColor(ColorResources.redFrequent));
        long greenFrequent = ColorKt.Color(context.getColor(ColorResources.greenFrequent));
        long adsSatisfactionBackgroundRating1 = ColorKt.Color(context.getColor(ColorResources.adsSatisfactionBackgroundRating1));
        long adsSatisfactionBackground = ColorKt.Color(context.getColor(ColorResources.adsSatisfactionBackground));
        long lightOrange = ColorKt.Color(context.getColor(ColorResources.lightOrange));
        // negativeBackground is read before negativeAccent but passed after it, 26th against 25th.
        long negativeBackground = ColorKt.Color(context.getColor(ColorResources.negativeBackground));
        long pendingReasonHighlight = ColorKt.Color(context.getColor(ColorResources.pendingReasonHighlight));
        long negativeAccent = ColorKt.Color(context.getColor(ColorResources.negativeAccent));
        long onBootstrapIcon = ColorKt.Color(context.getColor(ColorResources.onBootstrapIcon));
        long neutralShadow = ColorKt.Color(context.getColor(ColorResources.neutralShadow));
        long infoAccent = ColorKt.Color(context.getColor(ColorResources.infoAccent));
        long infoContent = ColorKt.Color(context.getColor(ColorResources.infoContent));
        long infoBackground = ColorKt.Color(context.getColor(ColorResources.infoBackground));
        long success = ColorKt.Color(context.getColor(ColorResources.success));
        long successBackground = ColorKt.Color(context.getColor(ColorResources.successBackground));
        long warning = ColorKt.Color(context.getColor(ColorResources.warning));
        long buttonDark = ColorKt.Color(context.getColor(ColorResources.buttonDark));
        long buttonLight = ColorKt.Color(context.getColor(ColorResources.buttonLight));

        // Positional order must match the ThemeColors constructor, and it differs from the read
        // order above. For example, pendingReasonHighlight is 23rd, right after yellowCompany, and
        // cautionText and primaryDarkest come 44th and 45th. Reordering the reads is harmless, but
        // reordering these arguments swaps colors without a compile error, since every color is a
        // long.
        ThemeColors colors2 = new ThemeColors(colorPalette, primaryTrueDark, primaryLight, primaryDark2, secondaryDarkest, secondaryDark, secondaryLight, critical, criticalText, criticalIconAndBackground, caution, cautionIconAndBackground, categoryBackgroundUnknown, colorScheduled, colorProvisional, colorOngoingFtp, colorNeutral, lightCompany, blueCompany, redCompany, greenCompany, yellowCompany, pendingReasonHighlight, lightOrange, negativeAccent, negativeBackground, onBootstrapIcon, neutralShadow, bootstrapMapHighlight, bootstrapMapSeparator, mapAddressVector, mapLocationVector, purpleFrequent, lightBlueFrequent, orangeFrequent, blueFrequent, redFrequent, greenFrequent, adsSatisfactionBackgroundRating1, adsSatisfactionBackground, amountHighlight, amountHint, bootstrapMapBackground, cautionText, primaryDarkest, oldGreenAvatar, blueCompanyAvatar, orangeCompanyAvatar, purpleCompanyAvatar, greenCompanyAvatar, infoAccent, infoContent, infoBackground, success, successBackground, warning, buttonDark, buttonLight);
        // Ends the trace begun at the top of appColors, but only when one is running.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return colors2;
    }

    static {
        // mask 4095 leaves all twelve palette colors at their defaults
        Colors defaultPalette = ComposeJava.lightColors();
        // The defaults mix fixed colors from JavaColors with single slots of lightColors()
        // palettes, such as onPrimary, background, onError or surface.
        JavaColors basicColors = JavaColors.INSTANCE;
        // The unspecified color is also the default for redCompany, orangeFrequent and
        // infoContent.
        long defaultPrimaryTrueDark = basicColors.getUnspecified();
        long defaultPrimaryLight = basicColors.getBlack();
        long defaultPrimaryDark2 = basicColors.getWhite();
        long defaultSecondaryDarkest = basicColors.getGreen();
        // Each palette-based default calls lightColors() again and reads one slot from the result,
        // instead of reusing defaultPalette.
        long defaultSecondaryDark = ComposeJava.getOnPrimary(ComposeJava.lightColors());
        long defaultSecondaryLight = ComposeJava.getOnBackground(ComposeJava.lightColors());
        long defaultCritical = basicColors.getWhite();
        long defaultCriticalText = basicColors.getGreen();
        long defaultCriticalIconAndBackground = ComposeJava.getOnPrimary(ComposeJava.lightColors());
        long defaultCaution = ComposeJava.getOnBackground(ComposeJava.lightColors());
        long defaultCautionIconAndBackground = basicColors.getGreen();
        // These two are declared beside the other caution and primary defaults, but only their
        // position in the constructor call decides which field each fills.
        long defaultCautionText = basicColors.getGreen();
        long defaultPrimaryDarkest = basicColors.getLightGray();
        long defaultCategoryBackgroundUnknown = basicColors.getWhite();
        long defaultColorScheduled = basicColors.getLightGray();
        long defaultColorProvisional = basicColors.getRed();
        long defaultColorOngoingFtp = basicColors.getYellow();
        long defaultColorNeutral = basicColors.getCyan();
        long defaultLightCompany = basicColors.getLightGray();
        long defaultBlueCompany = basicColors.getGray();
        long defaultRedCompany = basicColors.getUnspecified();
        long defaultGreenCompany = ComposeJava.getPrimaryVariant(ComposeJava.lightColors());
        long defaultYellowCompany = ComposeJava.getSecondary(ComposeJava.lightColors());
        long defaultOldGreenAvatar = ComposeJava.getOnPrimary(ComposeJava.lightColors());
        long defaultBlueCompanyAvatar = ComposeJava.getBackground(ComposeJava.lightColors());
        long defaultOrangeCompanyAvatar = ComposeJava.getOnPrimary(ComposeJava.lightColors());
        long defaultPurpleCompanyAvatar = basicColors.getTransparent();
        long defaultGreenCompanyAvatar = basicColors.getBlack();
        long defaultAmountHighlight = ComposeJava.getBackground(ComposeJava.lightColors());
        long defaultAmountHint = ComposeJava.getBackground(ComposeJava.lightColors());
        long defaultBootstrapMapBackground = ComposeJava.getOnError(ComposeJava.lightColors());
        long defaultBootstrapMapHighlight = ComposeJava.getOnBackground(ComposeJava.lightColors());
        long defaultBootstrapMapSeparator = basicColors.getWhite();
        long defaultMapAddressVector = basicColors.getTransparent();
        long defaultMapLocationVector = basicColors.getBlack();
        long defaultPurpleFrequent = basicColors.getRed();
        long defaultLightBlueFrequent = basicColors.getGreen();
        long defaultOrangeFrequent = basicColors.getUnspecified();
        long defaultBlueFrequent = basicColors.getGray();
        long defaultRedFrequent = basicColors.getBlue();
        long defaultGreenFrequent = basicColors.getWhite();
        long defaultAdsSatisfactionBackgroundRating1 = basicColors.getTransparent();
        long defaultAdsSatisfactionBackground = ComposeJava.getOnError(ComposeJava.lightColors());
        long defaultLightOrange = ComposeJava.getOnPrimary(ComposeJava.lightColors());
        long defaultNegativeBackground = ComposeJava.getBackground(ComposeJava.lightColors());
        long defaultPendingReasonHighlight = ComposeJava.getOnBackground(ComposeJava.lightColors());
        long defaultNegativeAccent = ComposeJava.getSurface(ComposeJava.lightColors());
        long defaultOnBootstrapIcon = basicColors.getDarkGray();
        long defaultNeutralShadow = basicColors.getWhite();
        long defaultInfoAccent = basicColors.getRed();
        long defaultInfoContent = basicColors.getUnspecified();
        long defaultInfoBackground = basicColors.getYellow();
        long defaultSuccess = basicColors.getTransparent();
        long defaultSuccessBackground = basicColors.getBlack();
        long defaultWarning = basicColors.getWhite();
        long defaultButtonDark = basicColors.getCyan();
        long defaultButtonLight = basicColors.getGreen();
        // Arguments follow the same positional order as the call in appColors, and each default
        // name matches the variable there. This lets the two calls be compared one argument at a
        // time when a field is added or moved.
        colors = new ThemeColors(
                defaultPalette,
                defaultPrimaryTrueDark,
                defaultPrimaryLight,
                defaultPrimaryDark2,
                defaultSecondaryDarkest,
                defaultSecondaryDark,
                defaultSecondaryLight,
                defaultCritical,
                defaultCriticalText,
                defaultCriticalIconAndBackground,
                defaultCaution,
                defaultCautionIconAndBackground,
                defaultCategoryBackgroundUnknown,
                defaultColorScheduled,
                defaultColorProvisional,
                defaultColorOngoingFtp,
                defaultColorNeutral,
                defaultLightCompany,
                defaultBlueCompany,
                defaultRedCompany,
                defaultGreenCompany,
                defaultYellowCompany,
                defaultPendingReasonHighlight,
                defaultLightOrange,
                defaultNegativeAccent,
                defaultNegativeBackground,
                defaultOnBootstrapIcon,
                defaultNeutralShadow,
                defaultBootstrapMapHighlight,
                defaultBootstrapMapSeparator,
                defaultMapAddressVector,
                defaultMapLocationVector,
                defaultPurpleFrequent,
                defaultLightBlueFrequent,
                defaultOrangeFrequent,
                defaultBlueFrequent,
                defaultRedFrequent,
                defaultGreenFrequent,
                defaultAdsSatisfactionBackgroundRating1,
                defaultAdsSatisfactionBackground,
                defaultAmountHighlight,
                defaultAmountHint,
                defaultBootstrapMapBackground,
                defaultCautionText,
                defaultPrimaryDarkest,
                defaultOldGreenAvatar,
                defaultBlueCompanyAvatar,
                defaultOrangeCompanyAvatar,
                defaultPurpleCompanyAvatar,
                defaultGreenCompanyAvatar,
                defaultInfoAccent,
                defaultInfoContent,
                defaultInfoBackground,
                defaultSuccess,
                defaultSuccessBackground,
                defaultWarning,
                defaultButtonDark,
                defaultButtonLight);
    }
}
