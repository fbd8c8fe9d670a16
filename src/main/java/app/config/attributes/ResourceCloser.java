package app.config.attributes;

import app.functional.Result;

/**
 * CloseResourceCoroutine calls this on Right values and drops the returned Result.
 */
public interface ResourceCloser {
    Result close();
}
