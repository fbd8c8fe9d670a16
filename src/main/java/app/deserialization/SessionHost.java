/*
 * Describes a session that has lifecycle and event behaviour and also hands out its settings,
 * cache, store and route marker.
 */
package app.deserialization;

import app.session.SessionEvents;
import app.session.SessionLifecycle;
import app.settings.SettingsHolder;
import app.cache.CacheHandle;
import app.store.StoreHandle;

public interface SessionHost extends SessionLifecycle, SessionEvents {
    SettingsHolder getSettings();
    CacheHandle getCache();
    StoreHandle getStore();
    SessionMarker getRoute();
}
