/*
 * Dagger-style component for the edit-name screen. Builder collects a single EditNameDependencies,
 * and build() checks it was set and wraps it in ViewModelComponentImpl. Each createViewModel()
 * call then constructs a new EditNameViewModel from the profile read and edit actions taken from
 * those dependencies.
 */
package app.editname;

import app.user.EditNameDependencies;
import app.user.EditUserProfileAction;
import app.user.GetUserProfileAction;

import dagger.internal.Preconditions;

public abstract class ViewModelComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private EditNameDependencies module;

        private Builder() {
        }

        public Builder appComponent(EditNameDependencies module) {
            return setDependency(module);
        }

        public Builder setDependency(EditNameDependencies module) {
            // checkNotNull rejects a null argument at once, so the failure appears at this call
            // rather than later at build().
            this.module = (EditNameDependencies) Preconditions.checkNotNull(module);
            return this;
        }

        public ViewModelFactory build() {
            // checkBuilderRequirement throws IllegalStateException if neither appComponent nor
            // setDependency was called before build().
            Preconditions.checkBuilderRequirement(module, EditNameDependencies.class);
            return new ViewModelComponentImpl(module);
        }
    }

    private static final class ViewModelComponentImpl implements ViewModelFactory {
        private final ViewModelComponentImpl self;
        private final EditNameDependencies module;

        ViewModelComponentImpl(EditNameDependencies module) {
            this.self = this;
            this.module = module;
        }

        @Override
        public ScreenViewModel createViewModel() {
            return buildViewModel();
        }

        EditNameViewModel buildViewModel() {
            // Both actions are re-read from the dependencies on every call.
            // checkNotNullFromComponent throws a NullPointerException if either getter returns
            // null.
            return new EditNameViewModel((GetUserProfileAction) Preconditions.checkNotNullFromComponent(this.module.getUserProfileAction()), (EditUserProfileAction) Preconditions.checkNotNullFromComponent(this.module.getEditUserProfileAction()));
        }
    }
}
