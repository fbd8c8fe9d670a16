package app.di2;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view-model component (AppComponent3) over the application and retained components.
 * MainActivity hands it to Hilt's HiltViewModelFactory, which gives it each view model's
 * SavedStateHandle and lifecycle before build.
 */
public final class ViewModelComponentFactory implements ViewModelComponentBuilder {
    public final AppComponent2 container;
    public final ProviderHolder module;
    public SavedStateHandle savedStateHandle;

    public ViewModelComponentFactory(AppComponent2 container, ProviderHolder module) {
        this.container = container;
        this.module = module;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    /** The component keeps no lifecycle: none of its view models asks for one. */
    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new AppComponent3(container, module, savedStateHandle);
    }
}
