/*
 * Stateless Function0 singleton. Each invoke returns the same DefaultValue.instance, so callers
 * can share the one static instance.
 */
package app.defaults;

import app.analytics.events2.DefaultValue;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the shared default value.
 */
public final class ValueProvider implements Function0 {
   public static final ValueProvider instance = new ValueProvider();

   @Override
   public final Object invoke() {
      return DefaultValue.instance;
   }
}
