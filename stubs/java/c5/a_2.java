// Stand-in for the Amplitude SDK's event (Amplitude is not rebuilt): the fields the app sets on an
// event before it is tracked.
package c5;

import java.util.Map;

public class a_2 {
    /** The event type (its name). */
    public String L;
    public Map<String, Object> M;
    public Map<String, Object> N;
    public Map<String, Object> O;
    public Map<String, Object> P;
}
