/*
 * Holds eight public static int fields with fixed literal values, named for text styles from title
 * to error; because they are non-final, any code can reassign them.
 */
package app.schedule;

public abstract class StyleRes {
    public static int titleStyle = 2131821464;

    public static int subtitleStyle = 2131821465;

    public static int bodyStyle = 2131821466;

    public static int captionStyle = 2131821467;

    public static int buttonStyle = 2131821469;

    public static int labelStyle = 2131821470;

    public static int hintStyle = 2131821471;

    public static int errorStyle = 2131821472;
}
