package marketing;

import java.util.Set;

import app.bootstrap.SessionRepository;
import app.userprofile.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provides MarketingConfigSource, not a screen. listProvider supplies UserProfileRepository and
 * stateProvider supplies FlagWorker.
 */
public final class ScreenFactory implements Factory<MarketingConfigSource> {
    /**
     * Held directly rather than through a provider, so every get uses this same config source
     * factory.
     */
    private final MarketingConfigSourceFactory factory;
    /**
     * Read on every get, so any sharing of the repository comes from this provider.
     */
    private final Provider<SessionRepository> sessionProvider;
    private final Provider<UserProfileRepository> listProvider;
    /**
     * Supplies a raw Set, passed third, whose element type is not checked here.
     */
    private final Provider<Set> setProvider;
    private final Provider<FlagWorker> stateProvider;

    private ScreenFactory(MarketingConfigSourceFactory factory,
                         Provider<SessionRepository> sessionProvider,
                         Provider<UserProfileRepository> listProvider,
                         Provider<Set> setProvider,
                         Provider<FlagWorker> stateProvider) {
        this.factory = factory;
        this.sessionProvider = sessionProvider;
        this.listProvider = listProvider;
        this.setProvider = setProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public MarketingConfigSource get() {
        // Resolves all four providers on each call, in the order session, profile, set, worker,
        // then builds a new config source through provideScreen.
        return provideScreen(factory,
                sessionProvider.get(),
                listProvider.get(),
                setProvider.get(),
                stateProvider.get());
    }

    /**
     * Only stores the factory and providers; nothing is resolved until get runs.
     */
    public static ScreenFactory create(MarketingConfigSourceFactory factory,
                                      Provider<SessionRepository> sessionProvider,
                                      Provider<UserProfileRepository> listProvider,
                                      Provider<Set> setProvider,
                                      Provider<FlagWorker> stateProvider) {
        return new ScreenFactory(factory, sessionProvider, listProvider, setProvider, stateProvider);
    }

    /**
     * Can be called directly with ready instances; each parameter goes to
     * createMarketingConfigSource in the same position it arrives.
     */
    public static MarketingConfigSource provideScreen(MarketingConfigSourceFactory factory,
                                                  SessionRepository sessionRepository,
                                                  UserProfileRepository userProfile,
                                                  Set set,
                                                  FlagWorker flagWorker) {
        // checkNotNullFromProvides throws if the config source factory returns null, so callers
        // never receive null.
        return Preconditions.checkNotNullFromProvides(factory.createMarketingConfigSource(
                sessionRepository,
                userProfile,
                set,
                flagWorker));
    }
}
