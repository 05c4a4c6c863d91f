package app.network3;

import java.util.List;

import okhttp3.ResponseBody;

public interface ResponseParser {
  /**
   * Turns a response body into a list whose element type is unchecked.
   */
  List parse(ResponseBody body);
}
