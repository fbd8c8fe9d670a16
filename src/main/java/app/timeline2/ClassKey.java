/*
 * ResourceKey keyed by a Class. KEY, built for Processor, serves as Processor's DEFAULT_KEY.
 */
package app.timeline2;

import resources.ResourceKey;

public final class ClassKey extends ResourceKey {
   public static final ClassKey KEY = new ClassKey(Processor.class);

   public ClassKey(Class type) {
      super(type);
   }
}
