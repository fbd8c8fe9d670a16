/*
 * Singleton magnifier platform that reports support and builds an Android Magnifier wrapped in
 * MagnifierImpl. With useDefault, every other argument is ignored; otherwise a Magnifier.Builder
 * receives each setting that is present.
 */
package app.magnifier;

import android.view.View;

import android.widget.Magnifier;
import androidx.compose.ui.unit.Density;

public final class MagnifierFactory implements EnumMappings {
   public static final MagnifierFactory INSTANCE = new MagnifierFactory();

   @Override
   public boolean isSupported() {
      return true;
   }

   @Override
   public MatrixHolder create(View view, boolean useDefault, long size, float cornerRadius, float elevation, boolean clippingEnabled, Density density, float initialZoom) {
      Object holder;
      if (useDefault) {
         holder = new MagnifierImpl(new Magnifier(view));
      } else {
         // Size, corner radius and elevation are first passed through density. Unset values are
         // skipped below, so the builder keeps its own defaults for them.
         long sizePx = density.t0(size);
         float cornerRadiusPx = density.d0(cornerRadius);
         float elevationPx = density.d0(elevation);
         Magnifier.Builder builder = new Magnifier.Builder(view);
         // The size is set only when sizePx differs from this fixed marker value.
         if (sizePx != 9205357640488583168L) {
            builder.setSize(zk.c_2.b(l0.f_2.d(sizePx)), zk.c_2.b(l0.f_2.b(sizePx)));
         }

         if (!Float.isNaN(cornerRadiusPx)) {
            builder.setCornerRadius(cornerRadiusPx);
         }

         if (!Float.isNaN(elevationPx)) {
            builder.setElevation(elevationPx);
         }

         if (!Float.isNaN(initialZoom)) {
            builder.setInitialZoom(initialZoom);
         }

         // Clipping has no unset case, so it is always applied.
         builder.setClippingEnabled(clippingEnabled);
         Magnifier magnifier = builder.build();
         holder = new MagnifierImpl(magnifier);
      }

      return (MatrixHolder)holder;
   }
}
