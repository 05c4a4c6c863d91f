/*
 * Contract that turns an ApiArea and a boolean flag into an untyped List.
 */
package app.booking;

import com.dormeria.lib.api.v1.models.ApiArea;

import java.util.List;

public interface AreaFetcher {

    List fetchAreas(ApiArea apiArea, boolean includeNeighbors);
}
