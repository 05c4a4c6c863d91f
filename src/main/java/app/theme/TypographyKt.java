package app.theme;

import text.TextStyle2;

import font.FontFamily;

import unit.BootstrapV2Payload;
import unit.TextUnits;

import app.theme.Typography;

/**
 * Fixed text styles, built once when the class loads, with no Context input, so they do not change
 * with theme or mode. Only bodyLarge, bodyMedium, bodySmall and titleLarge have getters, and the
 * other styles reach callers through typography.
 */
public abstract class TypographyKt {
    private static final TextStyle2 displayLarge;
    private static final TextStyle2 displayMedium;
    private static final TextStyle2 displaySmall;
    private static final TextStyle2 headlineLarge;
    private static final TextStyle2 headlineMedium;
    private static final TextStyle2 headlineSmall;
    private static final TextStyle2 titleLarge;
    private static final TextStyle2 titleMedium;
    private static final TextStyle2 titleSmall;
    private static final TextStyle2 bodyLarge;
    private static final TextStyle2 bodyMedium;
    private static final TextStyle2 bodySmall;
    private static final TextStyle2 labelLarge;
    private static final Typography typography;

    public static final TextStyle2 getBodyLarge() {
        return bodyLarge;
    }

    public static final TextStyle2 getBodyMedium() {
        return bodyMedium;
    }

    public static final TextStyle2 getBodySmall() {
        return bodySmall;
    }

    public static final Typography getTypography() {
        return typography;
    }

    public static final TextStyle2 getTitleLarge() {
        return titleLarge;
    }

    // every style uses a line height of 1.2 times its font size
    static {
        FontFamily.Companion fontFamilies = FontFamily.Companion;
        FontFamily display1 = fontFamilies.getSansSerif();
        long displayLargeSize = TextUnits.fromInt(96);
        // Negative letter spacing tightens only the two largest display styles: -1.5 here and -0.5
        // for displayMedium. All other styles use 0.
        long displayLargeLetterSpacing = TextUnits.fromDouble(-1.5);
        // The line base repeats the font size literal instead of reusing displayLargeSize, and
        // every block below does the same. A size change must edit both lines, or the line height
        // stops being 1.2 times the size.
        long displayLargeLineBase = TextUnits.fromInt(96);
        TextUnits.checkArithmetic(displayLargeLineBase);
        // `pack` keeps the base's unit type and scales only its value. Here that is 96 × 1.2F ≈
        // 115.2, and the next two give 60 → 72 and 48 → 57.6.
        long displayLargeLineHeight = TextUnits.pack(BootstrapV2Payload.getType(displayLargeLineBase), BootstrapV2Payload.getValue(displayLargeLineBase) * 1.2F);
        // Only positions 2, 3, 8 and 18 (size, family, letter spacing, line height) carry values
        // here. Every other slot gets 0, 0L or null, and all thirteen styles pass the same
        // 16646009 near the end.
        displayLarge = new TextStyle2(0L, displayLargeSize, display1, null, null, null, null, displayLargeLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, displayLargeLineHeight, null,
                null, null, 0, 0, null, 16646009, null);
        FontFamily display2 = fontFamilies.getSansSerif();
        long displayMediumSize = TextUnits.fromInt(60);
        long displayMediumLetterSpacing = TextUnits.fromDouble(-0.5);
        long displayMediumLineBase = TextUnits.fromInt(60);
        TextUnits.checkArithmetic(displayMediumLineBase);
        long displayMediumLineHeight = TextUnits.pack(BootstrapV2Payload.getType(displayMediumLineBase), BootstrapV2Payload.getValue(displayMediumLineBase) * 1.2F);
        displayMedium = new TextStyle2(0L, displayMediumSize, display2, null, null, null, null, displayMediumLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, displayMediumLineHeight, null,
                null, null, 0, 0, null, 16646009, null);
        FontFamily display3 = fontFamilies.getMonospace();
        long displaySmallSize = TextUnits.fromInt(48);
        long displaySmallLetterSpacing = TextUnits.fromInt(0);
        long displaySmallLineBase = TextUnits.fromInt(48);
        TextUnits.checkArithmetic(displaySmallLineBase);
        long displaySmallLineHeight = TextUnits.pack(BootstrapV2Payload.getType(displaySmallLineBase), BootstrapV2Payload.getValue(displaySmallLineBase) * 1.2F);
        displaySmall = new TextStyle2(0L, displaySmallSize, display3, null, null, null, null, displaySmallLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, displaySmallLineHeight, null,
                null, null, 0, 0, null, 16646009, null);
        FontFamily headline1 = fontFamilies.getSerif();
        long headlineLargeSize = TextUnits.fromInt(34);
        long headlineLargeLetterSpacing = TextUnits.fromInt(0);
        long headlineLargeLineBase = TextUnits.fromInt(34);
        TextUnits.checkArithmetic(headlineLargeLineBase);
        long headlineLargeLineHeight = TextUnits.pack(BootstrapV2Payload.getType(headlineLargeLineBase), BootstrapV2Payload.getValue(headlineLargeLineBase) * 1.2F);
        headlineLarge = new TextStyle2(0L, headlineLargeSize, headline1, null, null, null, null, headlineLargeLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, headlineLargeLineHeight, null,
                null, null, 0, 0, null, 16646009, null);
        FontFamily headline2 = fontFamilies.getSerif();
        long headlineMediumSize = TextUnits.fromInt(24);
        long headlineMediumLetterSpacing = TextUnits.fromInt(0);
        long headlineMediumLineBase = TextUnits.fromInt(24);
        TextUnits.checkArithmetic(headlineMediumLineBase);
        long headlineMediumLineHeight = TextUnits.pack(BootstrapV2Payload.getType(headlineMediumLineBase), BootstrapV2Payload.getValue(headlineMediumLineBase) * 1.2F);
        headlineMedium = new TextStyle2(0L, headlineMediumSize, headline2, null, null, null, null, headlineMediumLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, headlineMediumLineHeight, null,
                null, null, 0, 0, null, 16646009, null);
        FontFamily headline3 = fontFamilies.getSerif();
        long headlineSmallSize = TextUnits.fromInt(20);
        long headlineSmallLetterSpacing = TextUnits.fromInt(0);
        long headlineSmallLineBase = TextUnits.fromInt(20);
        TextUnits.checkArithmetic(headlineSmallLineBase);
        long headlineSmallLineHeight = TextUnits.pack(BootstrapV2Payload.getType(headlineSmallLineBase), BootstrapV2Payload.getValue(headlineSmallLineBase) * 1.2F);
        headlineSmall = new TextStyle2(0L, headlineSmallSize, headline3, null, null, null, null, headlineSmallLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, headlineSmallLineHeight, null,
                null, null, 0, 0, null, 16646009, null);
        // h1 and h2 feed titleLarge and titleMedium, and body1 below feeds titleSmall. The
        // variable names do not match the styles they build.
        FontFamily h1 = fontFamilies.getSerif();
        long titleLargeSize = TextUnits.fromInt(16);
        long titleLargeLetterSpacing = TextUnits.fromInt(0);
        long titleLargeLineBase = TextUnits.fromInt(16);
        TextUnits.checkArithmetic(titleLargeLineBase);
        long titleLargeLineHeight = TextUnits.pack(BootstrapV2Payload.getType(titleLargeLineBase), BootstrapV2Payload.getValue(titleLargeLineBase) * 1.2F);
        titleLarge = new TextStyle2(0L, titleLargeSize, h1, null, null, null, null, titleLargeLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, titleLargeLineHeight, null,
                null, null, 0, 0, null, 16646009, null);
        FontFamily h2 = fontFamilies.getSerif();
        long titleMediumSize = TextUnits.fromInt(14);
        long titleMediumLetterSpacing = TextUnits.fromInt(0);
        long titleMediumLineBase = TextUnits.fromInt(14);
        TextUnits.checkArithmetic(titleMediumLineBase);
        long titleMediumLineHeight = TextUnits.pack(BootstrapV2Payload.getType(titleMediumLineBase), BootstrapV2Payload.getValue(titleMediumLineBase) * 1.2F);
        titleMedium = new TextStyle2(0L, titleMediumSize, h2, null, null, null, null, titleMediumLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, titleMediumLineHeight, null,
                null, null, 0, 0, null, 16646009, null);
        // titleSmall is monospace at 16, while titleLarge is serif at 16: same size, different
        // family.
        FontFamily body1 = fontFamilies.getMonospace();
        long titleSmallSize = TextUnits.fromInt(16);
        long titleSmallLetterSpacing = TextUnits.fromInt(0);
        long titleSmallLineBase = TextUnits.fromInt(16);
        TextUnits.checkArithmetic(titleSmallLineBase);
        long titleSmallLineHeight = TextUnits.pack(BootstrapV2Payload.getType(titleSmallLineBase), BootstrapV2Payload.getValue(titleSmallLineBase) * 1.2F);
        titleSmall = new TextStyle2(0L, titleSmallSize, body1, null, null, null, null, titleSmallLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, titleSmallLineHeight, null,
                null, null, 0, 0, null, 16646009, null);
        FontFamily body2 = fontFamilies.getMonospace();
        long bodyLargeSize = TextUnits.fromInt(14);
        long bodyLargeLetterSpacing = TextUnits.fromInt(0);
        long bodyLargeLineBase = TextUnits.fromInt(14);
        TextUnits.checkArithmetic(bodyLargeLineBase);
        long bodyLargeLineHeight = TextUnits.pack(BootstrapV2Payload.getType(bodyLargeLineBase), BootstrapV2Payload.getValue(bodyLargeLineBase) * 1.2F);
        // From here on the call wraps one argument later, but line height is still the 18th
        // argument, as in the blocks above.
        bodyLarge = new TextStyle2(0L, bodyLargeSize, body2, null, null, null, null, bodyLargeLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, bodyLargeLineHeight,
                null, null, null, 0, 0, null, 16646009, null);
        FontFamily body3 = fontFamilies.getDefault();
        long bodyMediumSize = TextUnits.fromInt(14);
        long bodyMediumLetterSpacing = TextUnits.fromInt(0);
        long bodyMediumLineBase = TextUnits.fromInt(14);
        TextUnits.checkArithmetic(bodyMediumLineBase);
        long bodyMediumLineHeight = TextUnits.pack(BootstrapV2Payload.getType(bodyMediumLineBase), BootstrapV2Payload.getValue(bodyMediumLineBase) * 1.2F);
        bodyMedium = new TextStyle2(0L, bodyMediumSize, body3, null, null, null, null, bodyMediumLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, bodyMediumLineHeight,
                null, null, null, 0, 0, null, 16646009, null);
        FontFamily body4 = fontFamilies.getSerif();
        long bodySmallSize = TextUnits.fromInt(12);
        long bodySmallLetterSpacing = TextUnits.fromInt(0);
        long bodySmallLineBase = TextUnits.fromInt(12);
        TextUnits.checkArithmetic(bodySmallLineBase);
        long bodySmallLineHeight = TextUnits.pack(BootstrapV2Payload.getType(bodySmallLineBase), BootstrapV2Payload.getValue(bodySmallLineBase) * 1.2F);
        bodySmall = new TextStyle2(0L, bodySmallSize, body4, null, null, null, null, bodySmallLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, bodySmallLineHeight,
                null, null, null, 0, 0, null, 16646009, null);
        FontFamily label = fontFamilies.getSerif();
        long labelLargeSize = TextUnits.fromInt(10);
        long labelLargeLetterSpacing = TextUnits.fromInt(0);
        long labelLargeLineBase = TextUnits.fromInt(10);
        TextUnits.checkArithmetic(labelLargeLineBase);
        long labelLargeLineHeight = TextUnits.pack(BootstrapV2Payload.getType(labelLargeLineBase), BootstrapV2Payload.getValue(labelLargeLineBase) * 1.2F);
        labelLarge = new TextStyle2(0L, labelLargeSize, label, null, null, null, null, labelLargeLetterSpacing, null, null, null, 0L, null, null, null, 0, 0, labelLargeLineHeight,
                null, null, null, 0, 0, null, 16646009, null);
        // Arguments follow the Typography constructor order. All thirteen styles share one type,
        // so a swapped slot still compiles and silently gives a role the wrong style.
        typography = new Typography(null, displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, 1, null);
    }
}
