/*
 * Closable resource whose close reports its outcome as an arrow Either, and CloseResourceCoroutine
 * calls it.
 */
package app.config.attributes;

import arrow.core.Either;

public interface ResourceCloser {
    Either close();
}
