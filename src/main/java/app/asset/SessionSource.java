/*
 * An Endpoint that opens a SessionStore channel for a given dispatcher tag.
 */
package app.asset;

public interface SessionSource extends Endpoint {

    SessionStore openChannel(AssetLoaderDispatchers tag);
}
