package app.network2;

import java.util.List;

public interface ListItemChecker {

    /**
     * Takes a raw List. Each implementation decides how an out-of-range position is treated.
     */
    boolean hasItemAt(List itemList, int position);
}
