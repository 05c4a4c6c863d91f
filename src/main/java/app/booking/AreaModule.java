/*
 * Supplies the AreaFetcher binding; each call returns a new AreaPolygonMapper.
 */
package app.booking;

public final class AreaModule {
    public final AreaFetcher provideAreaFetcher() {
        return new AreaPolygonMapper();
    }
}
