/*
 * Holds one shared preference key, built by ClickableModifiers.createKey from the name
 * "syncAttempts".
 */
package app.remoteconfig;

import app.modifiers.ClickableModifiers;
import app.prefs.PreferenceKey;

public abstract class SyncConfig {
  public static final PreferenceKey syncAttemptsKey = ClickableModifiers.createKey("syncAttempts");
}
