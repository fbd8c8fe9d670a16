/*
 * Holds one shared InsetState, built with argument 3 when the class loads.
 */
package app.flow6;

public abstract class Defaults {
    public static final InsetState DEFAULT = new InsetState(3);
}
