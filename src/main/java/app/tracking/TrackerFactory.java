/*
 * Creates a Tracker from the running Application, tracking parameters, app configuration and
 * environment, all four of which are declared non-null.
 */
package app.tracking;

import android.app.Application;

import app.config2.AppConfig;
import app.environment.Environment;

import org.jetbrains.annotations.NotNull;

public interface TrackerFactory {

    @NotNull
    Tracker create(
            @NotNull Application application,
            @NotNull TrackingParams params,
            @NotNull AppConfig appConfig,
            @NotNull Environment environment
    );
}
