/*
 * Holds one shared BuildTemplatesState instance as a static default.
 */
package app.annotations;

public final class DefaultsHolder {

    public static final BuildTemplatesState DEFAULT = new BuildTemplatesState();
}
