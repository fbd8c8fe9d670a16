package app.timeline2;

/**
 * Maps one time state to another, given an automatic source.
 */
public interface Transformer {
   TimeState transform(TimeState state, AutomaticSource source);
}
