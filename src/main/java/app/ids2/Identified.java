/*
 * Requires implementers to supply a UUID and a name string.
 */
package app.ids2;

import java.util.UUID;

public interface Identified {

    UUID uuid();

    String name();

}
