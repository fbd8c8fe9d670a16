/*
 * Magnifier wrapper that applies the zoom and shows the magnifier at the source center. It adds
 * the magnifier center when ListUtils reports that center as specified.
 */
package app.magnifier;

import android.widget.Magnifier;

import util.ListUtils;

public final class MagnifierImpl extends MagnifierWrapper {
   @Override
   public final void updateMagnifier(long sourceCenter, long magnifierCenter, float zoom) {
      // A NaN zoom leaves the current zoom unchanged.
      if (!Float.isNaN(zoom)) {
         this.magnifier.setZoom(zoom);
      }

      if (ListUtils.isSpecified(magnifierCenter)) {
         this.magnifier.show(l0.c_2.e(sourceCenter), l0.c_2.f(sourceCenter), l0.c_2.e(magnifierCenter), l0.c_2.f(magnifierCenter));
      } else {
         this.magnifier.show(l0.c_2.e(sourceCenter), l0.c_2.f(sourceCenter));
      }
   }

   public MagnifierImpl(Magnifier magnifier) {
      super(magnifier);
   }
}
