/*
 * Holds one StateReducers instance, built once at class load and shared.
 */
package app.search;

import app.config2.StateReducers;

public abstract class DefaultSpacingHolder {
    public static final StateReducers spacing = new StateReducers(7);
}
