/*
 * Single-method interface whose getScope supplies a Sink to callers.
 */
package app.onboarding.analyzing;

import app.reel.sink.Sink;

public interface PageScopeProvider {
    Sink getScope();
}
