/*
 * Holds one AppCore reference, fixed at construction, in a public final field.
 */
package app.di2;

import com.landetia.android.app.AppCore;

public final class AppCoreHolder {
   public final AppCore appCore;

   public AppCoreHolder(AppCore core) {
      this.appCore = core;
   }
}
