/*
 * Static int resource ids for four labels, held in fields that are not final.
 */
package app.auth.di;

public abstract class LabelIds {
    public static int labelSave = 2131820653;
    public static int labelDelete = 2131820654;
    public static int labelEdit = 2131820655;
    public static int labelShare = 2131820656;
}
