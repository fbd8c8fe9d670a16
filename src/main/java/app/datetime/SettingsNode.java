/*
 * An event target that exposes its Settings, binds a block to a named part or several blocks at
 * once, and can copy itself.
 */
package app.datetime;

import config.Settings;

import kotlin.jvm.functions.Function1;

public interface SettingsNode extends EventTarget {

    Settings getSettings();

    void bind(String part, Function1 block);

    void bindAll(Function1[] blocks, Function1 block);

    SettingsNode copy();
    
}
