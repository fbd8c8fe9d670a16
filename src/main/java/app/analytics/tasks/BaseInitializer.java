/*
 * Gives components a one-time init step: initialize calls performInit once and, when it returns
 * false, tells the owning AppContext and sets initialized, which checkInitialized then requires.
 * Only the one-argument constructor reports creation to the context.
 */
package app.analytics.tasks;

import app.base.BaseComponent;

public abstract class BaseInitializer extends BaseComponent {
    public boolean initialized;

    public final boolean isInitialized() {
        if (!initialized) {
            return false;
        }
        return true;
    }

    public BaseInitializer(AppContext appContext) {
        super(appContext);
        ((AppContext) this.owner).onComponentCreated();
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    // Returning true skips marking this component as initialized.
    public abstract boolean performInit();

    public final void initialize() {
        if (!this.initialized) {
            if (!performInit()) {
                ((AppContext) this.owner).onComponentInitialized();
                this.initialized = true;
                return;
            }
            return;
        }
        // A second call after a successful init throws; when performInit returned true the flag
        // stays false, so initialize may run again later.
        throw new IllegalStateException("Can't initialize twice");
    }

    // Does not notify the context about the new component.
    public BaseInitializer(AppContext appContext, int i) {
        super(appContext);
    }
}
