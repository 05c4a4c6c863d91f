/*
 * Assembles a MainViewModelBase from four parent sources collected by a Builder. Each setter
 * rejects null at once, and build() throws if any of the four was never set before wrapping them
 * in MainComponentImpl. Every getViewModel() call builds a fresh MainDelegate and
 * OffsetDriftMonitor. The ToS state, notification center, time offset provider and root status
 * source are pulled from those sources, and a null from any of them throws.
 */
package app.main;

import config.ConfigModule;

import dagger.internal.Preconditions;

import app.format.OffsetDriftMonitor;
import app.format.TimeComponent;

import notifications.NotificationCenterHolder;

import app.tos.TosHolderProvider;

public abstract class MainModule {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TosHolderProvider appComponent;

    private NotificationCenterHolder navModule;

    private TimeComponent userModule;

    private ConfigModule settingsModule;

    private Builder() {
    }

    public Builder setAppComponent(TosHolderProvider appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setNavModule(NotificationCenterHolder navModule) {
      this.navModule = Preconditions.checkNotNull(navModule);
      return this;
    }

    public Builder setUserModule(TimeComponent userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder setSettingsModule(ConfigModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * The checks run in a fixed order, so when several inputs are missing the error names
     * TosHolderProvider first, then NotificationCenterHolder, TimeComponent and ConfigModule.
     */
    public MainComponentContract build() {
      Preconditions.checkBuilderRequirement(appComponent,TosHolderProvider.class);
      Preconditions.checkBuilderRequirement(navModule,NotificationCenterHolder.class);
      Preconditions.checkBuilderRequirement(userModule,TimeComponent.class);
      Preconditions.checkBuilderRequirement(settingsModule,ConfigModule.class);
      return new MainComponentImpl(appComponent, navModule, userModule, settingsModule);
    }
  }

  private static final class MainComponentImpl implements MainComponentContract {
    private final MainComponentImpl self = this;

    private final TosHolderProvider appComponent;

    private final NotificationCenterHolder navModule;

    private final TimeComponent userModule;

    private final ConfigModule settingsModule;

    MainComponentImpl(TosHolderProvider appComponent,
        NotificationCenterHolder navModule, TimeComponent userModule,
        ConfigModule settingsModule) {
      this.appComponent = appComponent;
      this.navModule = navModule;
      this.userModule = userModule;
      this.settingsModule = settingsModule;
    }

    @Override
    public MainViewModelBase getViewModel() {
      return mainDelegate();
    }

    /**
     * Nothing is cached here: each call wraps the current time offset provider in a new monitor.
     */
    OffsetDriftMonitor offsetDriftMonitor() {
      return new OffsetDriftMonitor(Preconditions.checkNotNullFromComponent(userModule.getTimeOffsetProvider()));
    }

    MainDelegate mainDelegate() {
      // Arguments are evaluated from left to right. The ToS state is fetched first, then the
      // notification center, then a new monitor, then the root status source; the first null stops
      // the chain with an exception.
      return new MainDelegate(Preconditions.checkNotNullFromComponent(appComponent.getTosState()), Preconditions.checkNotNullFromComponent(navModule.getNotificationCenter()), offsetDriftMonitor(), Preconditions.checkNotNullFromComponent(settingsModule.getRootStatusSource()));
    }
  }
}
