package app.contract;

import kotlinx.coroutines.flow.Flow;

/**
 * Defines one method that returns a Kotlin coroutines Flow as a source.
 */
public interface SourceProvider {
    Flow provideSource();
}
