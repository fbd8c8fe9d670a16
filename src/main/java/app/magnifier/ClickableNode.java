/*
 * Clickable node built on BannerFactory that adds semantics and gesture handling, driven by its
 * onClick, onLongClick and label fields. Detection runs inside a child coroutine scope.
 */
package app.magnifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import app.functions.DispatchingThunk;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;

public final class ClickableNode extends BannerFactory {
   public String label;
   public Function0 onClick;
   public Function0 onLongClick;

   public ClickableNode(MutableInteractionSource source, TextAlignLeft alignment, boolean enabled, String text, L0.g_2 role, Function0 action) {
      super(source, alignment, enabled, text, role, action);
   }

   @Override
   public final void applySemantics(L0.j config) {
      // When onClick is null, nothing is added. Otherwise the label and a DispatchingThunk with
      // code 26 go under key L0.i_2.c.
      if (this.onClick != null) {
         String label = this.label;
         DispatchingThunk action = new DispatchingThunk(this, 26);
         Ek.w_2[] properties = L0.t_2.a;
         config.h(L0.i_2.c, new L0.a_2(label, action));
      }
   }

   @Override
   public final Object detectGestures(y0.D_2 scope, AllocateBuffersContinuation continuation) {
      boolean enabled = this.enabled;
      // The click and long-click callbacks are passed as null while the node is disabled or the
      // lambda is unset. The press handler and the tap callback are always supplied.
      GestureCallback onLongClickCallback = enabled && this.onLongClick != null ? new GestureCallback(this, 0) : null;
      GestureCallback onClickCallback = enabled && this.onClick != null ? new GestureCallback(this, 1) : null;
      PressHandler pressHandler = new PressHandler(this, null, 1);
      GestureCallback tapCallback = new GestureCallback(this, 2);
      k9.f_2 defaultPress = y.h1_2.a;
      Object result = CoroutineScopeKt.coroutineScope(new y.f1_2(scope, pressHandler, onClickCallback, onLongClickCallback, tapCallback, null), continuation);
      // Passes the suspension marker through so that the caller suspends; any other result
      // completes with Unit.
      return (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) ? kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
   }
}
