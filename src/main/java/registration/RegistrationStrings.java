/*
 * Holds named int values in public static fields. None of them is final, so the compiler does not
 * inline them: every read happens at run time, and any class can overwrite a value, which changes
 * what all later readers see.
 */
package registration;

public abstract class RegistrationStrings {
  /**
   * A caller that copies one of these values into its own field keeps the old number after a
   * reassignment.
   */
  public static int emailHint = 2131821203;

  public static int passwordHint = 2131821204;

  public static int loginButton = 2131821206;

  public static int signupButton = 2131821207;

  public static int forgotPassword = 2131821208;

  public static int termsLabel = 2131821209;

  public static int privacyLabel = 2131821210;

  public static int welcomeTitle = 2131821211;

  public static int subtitle = 2131821212;

  public static int errorEmpty = 2131821214;

  public static int errorInvalid = 2131821215;

  public static int progressText = 2131821218;

  public static int retryButton = 2131821219;

  public static int cancelButton = 2131821220;

  public static int confirmLabel = 2131821221;

  public static int nameHint = 2131821222;

  public static int phoneHint = 2131821223;

  public static int codeHint = 2131821224;

  public static int resendLabel = 2131821225;

  public static int successMessage = 2131821226;

  public static int backLabel = 2131821227;

  public static int nextLabel = 2131821228;

  public static int skipLabel = 2131821231;

  public static int doneLabel = 2131821232;

  public static int helpLabel = 2131821233;
}
