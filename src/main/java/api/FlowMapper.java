package api;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface FlowMapper<T, R> {
    /**
     * Maps a raw list to a Flow; the element type is not fixed here.
     */
    Flow<R> toFlow(T list);
}
