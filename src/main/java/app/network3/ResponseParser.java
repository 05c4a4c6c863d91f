package app.network3;

import com.dormeria.lib.api.v1.models.ApiErrorBody;

import java.util.List;

import okhttp3.ResponseBody;

public interface ResponseParser {
  /**
   * Turns a response body into the errors it carries.
   */
  List<ApiErrorBody.ApiError> parse(ResponseBody body);
}
