/*
 * Builds one shared default KeyedLambda at class load, wrapping the empty StateReducer with a
 * fixed key and a false flag.
 */
package app.email;

import lambdas.KeyedLambda;

public abstract class VerificationDefaults {
    public static final KeyedLambda defaultConfig;

    static {
        StateReducer empty = StateReducer.EMPTY;
        int key = -1636193415;
        defaultConfig = new KeyedLambda(false, key, empty);
    }
}
