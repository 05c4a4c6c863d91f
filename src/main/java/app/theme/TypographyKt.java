/*
 * Defines the app's text styles as constants built once at class load. Each of thirteen TextStyles
 * gets a font family, a size in sp, a letter spacing and a line height computed from that size.
 * All of them are then passed, in order, to a Material Typography whose slots run from h1 through
 * overline. Four styles and the Typography have getters, and the other styles reach callers only
 * through the Typography.
 */
package app.theme;

import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.TextUnitKt;

import app.compose.ComposeJava;

/**
 * Static holder only, and being abstract it cannot be instantiated itself.
 */
public abstract class TypographyKt {
    /**
     * Each field is final and assigned once in the static initializer; typography is assigned last
     * because it takes all thirteen styles.
     */
    private static final TextStyle displayLarge;
    private static final TextStyle displayMedium;
    private static final TextStyle displaySmall;
    private static final TextStyle headlineLarge;
    private static final TextStyle headlineMedium;
    private static final TextStyle headlineSmall;
    private static final TextStyle titleLarge;
    private static final TextStyle titleMedium;
    private static final TextStyle titleSmall;
    private static final TextStyle bodyLarge;
    private static final TextStyle bodyMedium;
    private static final TextStyle bodySmall;
    private static final TextStyle labelLarge;
    /**
     * Built last, from the default family and the thirteen styles above.
     */
    private static final Typography typography;

    /**
     * This is the style passed to Typography in the body2 position.
     */
    public static final TextStyle getBodyLarge() {
        return bodyLarge;
    }

    /**
     * This is the style passed to Typography in the button position.
     */
    public static final TextStyle getBodyMedium() {
        return bodyMedium;
    }

    /**
     * This is the style passed to Typography in the caption position.
     */
    public static final TextStyle getBodySmall() {
        return bodySmall;
    }

    /**
     * Returns the one instance built at class load, shared by every caller.
     */
    public static final Typography getTypography() {
        return typography;
    }

    /**
     * This is the style passed to Typography in the subtitle1 position.
     */
    public static final TextStyle getTitleLarge() {
        return titleLarge;
    }

    // every style uses a line height of 1.2 times its font size
    static {
        // The companion supplies the generic families used here: sans-serif, serif, monospace and
        // the platform default.
        FontFamily.Companion fontFamilies = FontFamily.Companion;
        FontFamily display1 = fontFamilies.getSansSerif();
        long displayLargeSize = TextUnitKt.getSp(96);
        // Negative spacing draws glyphs closer together: -1.5 sp for this 96 sp style and -0.5 sp
        // for the 60 sp one, with every other style at 0.
        long displayLargeLetterSpacing = TextUnitKt.getSp(-1.5);
        // The line height starts from its own copy of the size, so changing the size alone leaves
        // the line height at the old value.
        long displayLargeLineBase = TextUnitKt.getSp(96);
        ComposeJava.checkArithmetic(displayLargeLineBase);
        // pack keeps the unit type of the base and scales only its number, so 96 sp becomes 96 ×
        // 1.2 = 115.2 sp, and the 10 sp labelLarge gets 12 sp.
        long displayLargeLineHeight = TextUnitKt.pack(ComposeJava.getType(displayLargeLineBase), ComposeJava.getValue(displayLargeLineBase) * 1.2F);
        // Only size, family, letter spacing and line height carry values here. Every other style
        // property keeps its default, in all thirteen styles.
        displayLarge = ComposeJava.textStyle(displayLargeSize, display1, displayLargeLetterSpacing, displayLargeLineHeight);
        FontFamily display2 = fontFamilies.getSansSerif();
        long displayMediumSize = TextUnitKt.getSp(60);
        long displayMediumLetterSpacing = TextUnitKt.getSp(-0.5);
        long displayMediumLineBase = TextUnitKt.getSp(60);
        ComposeJava.checkArithmetic(displayMediumLineBase);
        long displayMediumLineHeight = TextUnitKt.pack(ComposeJava.getType(displayMediumLineBase), ComposeJava.getValue(displayMediumLineBase) * 1.2F);
        displayMedium = ComposeJava.textStyle(displayMediumSize, display2, displayMediumLetterSpacing, displayMediumLineHeight);
        // displaySmall is monospace, while the two larger display styles are sans-serif.
        FontFamily display3 = fontFamilies.getMonospace();
        long displaySmallSize = TextUnitKt.getSp(48);
        long displaySmallLetterSpacing = TextUnitKt.getSp(0);
        long displaySmallLineBase = TextUnitKt.getSp(48);
        ComposeJava.checkArithmetic(displaySmallLineBase);
        long displaySmallLineHeight = TextUnitKt.pack(ComposeJava.getType(displaySmallLineBase), ComposeJava.getValue(displaySmallLineBase) * 1.2F);
        displaySmall = ComposeJava.textStyle(displaySmallSize, display3, displaySmallLetterSpacing, displaySmallLineHeight);
        FontFamily headline1 = fontFamilies.getSerif();
        long headlineLargeSize = TextUnitKt.getSp(34);
        long headlineLargeLetterSpacing = TextUnitKt.getSp(0);
        long headlineLargeLineBase = TextUnitKt.getSp(34);
        ComposeJava.checkArithmetic(headlineLargeLineBase);
        long headlineLargeLineHeight = TextUnitKt.pack(ComposeJava.getType(headlineLargeLineBase), ComposeJava.getValue(headlineLargeLineBase) * 1.2F);
        headlineLarge = ComposeJava.textStyle(headlineLargeSize, headline1, headlineLargeLetterSpacing, headlineLargeLineHeight);
        FontFamily headline2 = fontFamilies.getSerif();
        long headlineMediumSize = TextUnitKt.getSp(24);
        long headlineMediumLetterSpacing = TextUnitKt.getSp(0);
        long headlineMediumLineBase = TextUnitKt.getSp(24);
        ComposeJava.checkArithmetic(headlineMediumLineBase);
        long headlineMediumLineHeight = TextUnitKt.pack(ComposeJava.getType(headlineMediumLineBase), ComposeJava.getValue(headlineMediumLineBase) * 1.2F);
        headlineMedium = ComposeJava.textStyle(headlineMediumSize, headline2, headlineMediumLetterSpacing, headlineMediumLineHeight);
        FontFamily headline3 = fontFamilies.getSerif();
        long headlineSmallSize = TextUnitKt.getSp(20);
        long headlineSmallLetterSpacing = TextUnitKt.getSp(0);
        long headlineSmallLineBase = TextUnitKt.getSp(20);
        ComposeJava.checkArithmetic(headlineSmallLineBase);
        long headlineSmallLineHeight = TextUnitKt.pack(ComposeJava.getType(headlineSmallLineBase), ComposeJava.getValue(headlineSmallLineBase) * 1.2F);
        headlineSmall = ComposeJava.textStyle(headlineSmallSize, headline3, headlineSmallLetterSpacing, headlineSmallLineHeight);
        // The family h1 is used by titleLarge, which fills the subtitle1 slot; body1 below is
        // likewise used by titleSmall.
        FontFamily h1 = fontFamilies.getSerif();
        long titleLargeSize = TextUnitKt.getSp(16);
        long titleLargeLetterSpacing = TextUnitKt.getSp(0);
        long titleLargeLineBase = TextUnitKt.getSp(16);
        ComposeJava.checkArithmetic(titleLargeLineBase);
        long titleLargeLineHeight = TextUnitKt.pack(ComposeJava.getType(titleLargeLineBase), ComposeJava.getValue(titleLargeLineBase) * 1.2F);
        titleLarge = ComposeJava.textStyle(titleLargeSize, h1, titleLargeLetterSpacing, titleLargeLineHeight);
        FontFamily h2 = fontFamilies.getSerif();
        long titleMediumSize = TextUnitKt.getSp(14);
        long titleMediumLetterSpacing = TextUnitKt.getSp(0);
        long titleMediumLineBase = TextUnitKt.getSp(14);
        ComposeJava.checkArithmetic(titleMediumLineBase);
        long titleMediumLineHeight = TextUnitKt.pack(ComposeJava.getType(titleMediumLineBase), ComposeJava.getValue(titleMediumLineBase) * 1.2F);
        titleMedium = ComposeJava.textStyle(titleMediumSize, h2, titleMediumLetterSpacing, titleMediumLineHeight);
        FontFamily body1 = fontFamilies.getMonospace();
        // titleSmall is 16 sp, larger than titleMedium's 14 sp and equal to titleLarge.
        long titleSmallSize = TextUnitKt.getSp(16);
        long titleSmallLetterSpacing = TextUnitKt.getSp(0);
        long titleSmallLineBase = TextUnitKt.getSp(16);
        ComposeJava.checkArithmetic(titleSmallLineBase);
        long titleSmallLineHeight = TextUnitKt.pack(ComposeJava.getType(titleSmallLineBase), ComposeJava.getValue(titleSmallLineBase) * 1.2F);
        titleSmall = ComposeJava.textStyle(titleSmallSize, body1, titleSmallLetterSpacing, titleSmallLineHeight);
        FontFamily body2 = fontFamilies.getMonospace();
        long bodyLargeSize = TextUnitKt.getSp(14);
        long bodyLargeLetterSpacing = TextUnitKt.getSp(0);
        long bodyLargeLineBase = TextUnitKt.getSp(14);
        ComposeJava.checkArithmetic(bodyLargeLineBase);
        long bodyLargeLineHeight = TextUnitKt.pack(ComposeJava.getType(bodyLargeLineBase), ComposeJava.getValue(bodyLargeLineBase) * 1.2F);
        bodyLarge = ComposeJava.textStyle(bodyLargeSize, body2, bodyLargeLetterSpacing, bodyLargeLineHeight);
        // bodyMedium is the only style on the platform default family; the others are sans-serif,
        // monospace or serif.
        FontFamily body3 = fontFamilies.getDefault();
        long bodyMediumSize = TextUnitKt.getSp(14);
        long bodyMediumLetterSpacing = TextUnitKt.getSp(0);
        long bodyMediumLineBase = TextUnitKt.getSp(14);
        ComposeJava.checkArithmetic(bodyMediumLineBase);
        long bodyMediumLineHeight = TextUnitKt.pack(ComposeJava.getType(bodyMediumLineBase), ComposeJava.getValue(bodyMediumLineBase) * 1.2F);
        bodyMedium = ComposeJava.textStyle(bodyMediumSize, body3, bodyMediumLetterSpacing, bodyMediumLineHeight);
        FontFamily body4 = fontFamilies.getSerif();
        long bodySmallSize = TextUnitKt.getSp(12);
        long bodySmallLetterSpacing = TextUnitKt.getSp(0);
        long bodySmallLineBase = TextUnitKt.getSp(12);
        ComposeJava.checkArithmetic(bodySmallLineBase);
        long bodySmallLineHeight = TextUnitKt.pack(ComposeJava.getType(bodySmallLineBase), ComposeJava.getValue(bodySmallLineBase) * 1.2F);
        bodySmall = ComposeJava.textStyle(bodySmallSize, body4, bodySmallLetterSpacing, bodySmallLineHeight);
        FontFamily label = fontFamilies.getSerif();
        long labelLargeSize = TextUnitKt.getSp(10);
        long labelLargeLetterSpacing = TextUnitKt.getSp(0);
        long labelLargeLineBase = TextUnitKt.getSp(10);
        ComposeJava.checkArithmetic(labelLargeLineBase);
        long labelLargeLineHeight = TextUnitKt.pack(ComposeJava.getType(labelLargeLineBase), ComposeJava.getValue(labelLargeLineBase) * 1.2F);
        labelLarge = ComposeJava.textStyle(labelLargeSize, label, labelLargeLetterSpacing, labelLargeLineHeight);
        // By position, displayLarge to headlineSmall fill h1 to h6, titleLarge and titleMedium
        // fill subtitle1 and subtitle2, titleSmall and bodyLarge fill body1 and body2, and
        // bodyMedium, bodySmall and labelLarge fill button, caption and overline. The default
        // family only fills styles that have none, and every style here has one.
        typography = new Typography(fontFamilies.getDefault(), displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge);
    }
}
