package app.payment6;

import java.util.List;
import n40.e_2;

public interface ListFetcher {

	/**
	 * The list is raw-typed, so element types go unchecked at compile time.
	 */
	Object fetchList(List list, e_2 continuation);
}
