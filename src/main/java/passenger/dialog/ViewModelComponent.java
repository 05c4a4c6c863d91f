/*
 * Hand-built component that assembles the passenger-selection view model. The Builder takes a
 * required PassengerSelectionViewModelFactory and AppConfig, fills in default mappers, and build()
 * returns a ComponentImpl. getViewModel reads the dialog arguments, maps them through UiModule and
 * TicketSelectionMapper, joins the two lists into one Set, and passes it to the factory.
 */
package passenger.dialog;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import app.config2.AppConfig;
import app.mapping.ListMapper;
import app.mapping.UiModule;
import ticketing.TicketSelectionMapper;
import dagger.internal.Preconditions;

public abstract class ViewModelComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppConfig repository;
        private PassengerSelectionViewModelFactory module;
        private TicketSelectionMapper tiModule;
        private UiModule uiModule;

        private Builder() {
        }

        public Builder module(PassengerSelectionViewModelFactory module) {
            // checkNotNull fails at once on a null argument, before build is reached.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder repository(AppConfig configRepository) {
            this.repository = Preconditions.checkNotNull(configRepository);
            return this;
        }

        public ViewModelProvider build() {
            // Throws IllegalStateException if module was never set; repository gets the same check
            // only after the defaults are filled in.
            Preconditions.checkBuilderRequirement(module, PassengerSelectionViewModelFactory.class);
            // The Builder has no setters for uiModule or tiModule, so both are always freshly
            // created here.
            if (uiModule == null) {
                uiModule = new UiModule();
            }
            if (tiModule == null) {
                tiModule = new TicketSelectionMapper();
            }
            Preconditions.checkBuilderRequirement(repository, AppConfig.class);
            // Argument order differs from the field order; it must match the ComponentImpl
            // constructor.
            return new ComponentImpl(module, uiModule, tiModule, repository);
        }
    }

    private static final class ComponentImpl implements ViewModelProvider {
        private final TicketSelectionMapper tiModule;
        private final PassengerSelectionViewModelFactory module;
        private final UiModule uiModule;

        private final ComponentImpl component = this;

        // The config is required by the builder but not kept by this component.
        ComponentImpl(PassengerSelectionViewModelFactory passengerSelectionViewModelFactory, UiModule uiModule, TicketSelectionMapper tiModule, AppConfig configRepository) {
            this.module = passengerSelectionViewModelFactory;
            this.uiModule = uiModule;
            this.tiModule = tiModule;
        }

        @Override
        public BaseViewModel getViewModel() {
            // Each call builds a new item set and asks the factory for a view model; this
            // component caches neither.
            return StateProvider.provideState(module, allItems());
        }

        Set allItems() {
            // Kotlin union keeps the order of the first list and then appends the unseen elements
            // of the second; for example, [a, b] with [b, c] gives {a, b, c}.
            return CollectionsKt.union(uiItems(), tiItems());
        }

        List uiItems() {
            // provideSource is called separately here and in tiItems, so the dialog arguments are
            // read twice for each getViewModel.
            return ListMapper.toList(uiModule, DataSourceProvider.provideSource(module));
        }

        List tiItems() {
            // A null dialog argument makes provideSource throw before any mapping runs.
            return tiModule.mapToSelections(DataSourceProvider.provideSource(module));
        }
    }
}
