/*
 * Holds one shared instance and a static AtomicInteger, starting at 0, that every user of the
 * class shares.
 */
package app.ids;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    public static final IdGenerator INSTANCE = new IdGenerator();
    public static final AtomicInteger counter = new AtomicInteger(0);
}
