/*
 * Holds int string ids as public static, non-final fields. Ten are fixed literal values;
 * notFoundErrorMsgRes is the only one read from R.string, so it follows the resource table instead
 * of a fixed number.
 */
package app.feed;

public abstract class MessageRes {
  public static int messageTitle = 2131821294;

  public static int messageBody = 2131821295;

  public static int messageAction = 2131821296;

  public static int messageRetry = 2131821299;

  public static int messageError = 2131821831;

  public static int messageSuccess = 2131821832;

  public static int messageWarning = 2131821833;

  public static int messageInfo = 2131821834;

  public static int messageCancel = 2131821835;

  public static int messageHint = 2131821838;

  public static int notFoundErrorMsgRes = R.string.ride_call_no_ride;
}
