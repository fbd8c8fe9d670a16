/*
 * Each new instance builds its own rule getter around the shared LoadState singleton.
 */
package app.datetime;

import fieldspec.ProtoValueGetter;

public final class DefaultOptions {
    public final ProtoValueGetter defaultRule = new ProtoValueGetter(LoadState.INSTANCE);
}
