/*
 * Singleton platform that reports magnifiers as unsupported. create ignores every argument except
 * view and returns a plain MagnifierWrapper, not a MagnifierImpl, around a default Magnifier.
 */
package app.magnifier;

import android.view.View;

import android.widget.Magnifier;
import androidx.compose.ui.unit.Density;

public final class NoOpMagnifierPlatform implements EnumMappings {
   public static final NoOpMagnifierPlatform INSTANCE = new NoOpMagnifierPlatform();

   @Override
   public boolean isSupported() {
      return false;
   }

   @Override
   public MatrixHolder create(View view, boolean useDefault, long size, float cornerRadius, float elevation, boolean clippingEnabled, Density density, float initialZoom) {
      return new MagnifierWrapper(new Magnifier(view));
   }
}
