package app.core3;

/**
 * A keyed item is always labeled too, since Keyed extends Labeled.
 */
public interface Keyed extends Labeled {
    String getKey();
}
