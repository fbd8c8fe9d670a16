/*
 * Holds the arguments of Rectangle.Panel and replays the call when invoked with a Composer and a
 * boxed int, returning Unit. count and flags fill the two trailing int parameters of Panel, after
 * the model, owner and callback arguments.
 */
package app.ui6;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.egl.PluginHost;
import app.font.model.ResourceOwner;


import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelUpdateAction implements Function2 {
   public final ImmutableList model;
   public final ResourceOwner factory;
   public final Object key;
   public final androidx.compose.ui.Modifier listener;
   public final PluginHost owner;
   public final Function1 onFirst;
   public final Function1 onSecond;
   public final Function1 onThird;
   public final int count;
   public final int flags;

   public PanelUpdateAction(
      ImmutableList model,
      ResourceOwner factory,
      Object key,
      androidx.compose.ui.Modifier listener,
      PluginHost owner,
      Function1 onFirst,
      Function1 onSecond,
      Function1 onThird,
      int count,
      int flags
   ) {
      this.model = model;
      this.factory = factory;
      this.key = key;
      this.listener = listener;
      this.owner = owner;
      this.onFirst = onFirst;
      this.onSecond = onSecond;
      this.onThird = onThird;
      this.count = count;
      this.flags = flags;
   }

   public final Object invoke(Object composerArg, Object changed) {
      // The boxed argument must be a non-null Integer, or the cast or the getClass call throws;
      // its value is unused.
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).getClass();
      // count gets its lowest bit forced on before updateChangedFlags. flags is passed through as stored.
      int updatedCount = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
      Function1 third = this.onThird;
      int flagsValue = this.flags;
      // For example, count 4 (0b100) reaches updateChangedFlags as 5 (0b101). onFirst, onSecond
      // and third share one type, so swapping them here would compile but change which callback
      // fires.
      Rectangle.Panel(this.model, this.factory, this.key, this.listener, this.owner, this.onFirst, this.onSecond, third, composer, updatedCount, flagsValue);
      return Unit.INSTANCE;
   }
}
