/*
 * Built-ins module created once, during class initialization, over a NamedStorage called
 * "FallbackBuiltIns". initialize(true) runs before the module is published to the static instance
 * field. Its platform is always PlatformFilters.standard.
 */
package app.descriptors;

import app.builtins.BuiltInsBase;
import app.platform.PlatformFilter;
import app.platform.PlatformFilters;
import app.storage.NamedStorage;

/**
 * Shared built-ins instance backed by storage named "FallbackBuiltIns".
 */
public final class FallbackBuiltInsModule extends BuiltInsBase {
   public static final FallbackBuiltInsModule instance;

   static {
      FallbackBuiltInsModule module = new FallbackBuiltInsModule(new NamedStorage("FallbackBuiltIns"));
      module.initialize(true);
      instance = module;
   }

   public FallbackBuiltInsModule(NamedStorage name) {
      super(name);
   }

   @Override
   public final PlatformFilter getPlatform() {
      return PlatformFilters.standard;
   }
}
