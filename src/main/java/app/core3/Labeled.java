package app.core3;

/**
 * Contract for anything that exposes a text label through one getter.
 */
public interface Labeled {
    String getLabel();
}
