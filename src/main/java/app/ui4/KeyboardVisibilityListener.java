/*
 * On each global layout pass, compares the part of the root view hidden below the visible window
 * frame with the root height, and stores Opened or Closed into a Compose state.
 */
package app.ui4;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final View view;
  public final androidx.compose.runtime.MutableState state;

  public KeyboardVisibilityListener(View view, androidx.compose.runtime.MutableState state) {
    this.view = view;
    this.state = state;
  }

  @Override
  public final void onGlobalLayout() {
    Rect visible = new Rect();
    View contentView = this.view;
    contentView.getWindowVisibleDisplayFrame(visible);
    int screenHeight = contentView.getRootView().getHeight();
    // Example: a root 2000 px tall with visible.bottom at 1400 gives 600, which is above the 300
    // threshold, so the state becomes Opened; a gap of 200 would give Closed.
    int keyboardHeight = screenHeight - visible.bottom;
    double keyboardSize = keyboardHeight;
    double screenSize = screenHeight;
    // The keyboard counts as open once it covers more than 15% of the root view.
    double threshold = screenSize * 0.15;
    GalleryState visibility = keyboardSize > threshold
      ? GalleryState.Opened
      : GalleryState.Closed;
    this.state.setValue(visibility);
  }
}
