package app.outdated;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class UpdateDialogStrings {
    public static int completeUpdateAction = R.string.update_complete_action;
    public static int outdatedMessage = R.string.update_outdated_message;
    public static int outdatedTitle = R.string.update_outdated_title;
    public static int supportEmailSubject = R.string.update_support_email_subject;
    public static int updateDownloadedMessage = R.string.update_downloaded_message;
}
