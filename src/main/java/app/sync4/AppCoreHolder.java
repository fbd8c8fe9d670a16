/*
 * Holder that keeps a single AppCore reference, supplied once at construction in a final field.
 */
package app.sync4;

import com.landetia.android.app.AppCore;

public final class AppCoreHolder {

    public final AppCore appCore;

    public AppCoreHolder(AppCore appCore) {
        this.appCore = appCore;
    }
}
