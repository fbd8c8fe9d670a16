/*
 * Owns seven providers, each a ProviderSwitch bound to the shared container and to this holder,
 * with ids 0 to 6. Each is wrapped in DoubleCheck, so every binding is built on its first get()
 * and the same object is returned afterwards.
 */
package app.di2;

import app.inject.injector.Injector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.injection.InjectionModule;
import app.injection.InjectionProvider;

public final class ProviderHolder implements InjectionModule, InjectionProvider, Injector {

    public final ProviderHolder self = this;

    public final AppComponent2 container;

    public final Provider defaultProvider;
    public final Provider appCoreProvider;
    public final Provider sharedServiceProvider;
    public final Provider repositoryProvider;
    public final Provider managerProvider;
    public final Provider gatewayProvider;
    public final Provider bundleProvider;

    public ProviderHolder(AppComponent2 container) {
        this.container = container;
        this.defaultProvider = DoubleCheck.provider(new ProviderSwitch(container, this, 0));
        this.appCoreProvider = DoubleCheck.provider(new ProviderSwitch(container, this, 1));
        this.sharedServiceProvider = DoubleCheck.provider(new ProviderSwitch(container, this, 3));
        this.repositoryProvider = DoubleCheck.provider(new ProviderSwitch(container, this, 4));
        this.managerProvider = DoubleCheck.provider(new ProviderSwitch(container, this, 5));
        this.gatewayProvider = DoubleCheck.provider(new ProviderSwitch(container, this, 6));
        // Id 2 reads five of the other fields through this holder when get() runs, so they must be
        // assigned before its first get(). The constructor triggers no get(), so the assignment
        // order here does not matter.
        this.bundleProvider = DoubleCheck.provider(new ProviderSwitch(container, this, 2));
    }
}
