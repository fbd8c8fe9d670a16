/*
 * Declares a start callback taking a label and a color, and an end callback taking a string.
 */
package app.ui4;

public abstract interface ActionLogger {
  abstract void onStart(String label, m0.u_2 newColor);

  abstract void onEnd(String str);
}
