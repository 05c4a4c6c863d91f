package api;

import java.util.List;

import u50.g_2;

public interface FlowMapper {
    /**
     * Maps a raw list to a g_2; the element type is not fixed here.
     */
    g_2 toFlow(List list);
}
