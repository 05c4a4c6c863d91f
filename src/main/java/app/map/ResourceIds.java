/*
 * One static style resource id for the map; it is not final.
 */
package app.map;

public abstract class ResourceIds {
	public static int styleResId = 2131755011;
}
