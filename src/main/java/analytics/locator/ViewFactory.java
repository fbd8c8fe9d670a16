/*
 * Contract that turns a window decor view and a Pair of parameters into a ViewTarget.
 */
package analytics.locator;

import android.view.View;

import kotlin.Pair;

import ui.target.ViewTarget;

public interface ViewFactory {
    public ViewTarget inflate(View decorView, Pair params);
}
