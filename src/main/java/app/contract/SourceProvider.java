package app.contract;

import u50.g_2;

public interface SourceProvider {
    /**
     * Single method, so each implementor exposes exactly one source through provideSource.
     */
    g_2 provideSource();
}
