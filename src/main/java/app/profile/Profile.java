/*
 * Read-only profile view giving a string identifier, a UUID, a name and an untyped item list.
 */
package app.profile;

import java.util.List;
import java.util.UUID;

public interface Profile {
    String getIdentifier();

    UUID getUuid();

    List getItems();

    String getName();
}
