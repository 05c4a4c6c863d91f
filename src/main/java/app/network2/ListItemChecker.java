package app.network2;

import com.dormeria.lib.api.v1.models.ApiErrorBody;

import java.util.List;

public interface ListItemChecker {

    /**
     * Each implementation decides how an out-of-range position is treated.
     */
    boolean hasItemAt(List<ApiErrorBody.ApiError> itemList, int position);
}
