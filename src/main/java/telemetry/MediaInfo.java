/*
 * Immutable record of one media asset: its key, name, type, description, source AssetStore, url,
 * path, MIME type and integer size.
 */
package telemetry;

import installation.AssetStore;

public final class MediaInfo {
    public final String description;
    public final String key;
    public final String mimeType;
    public final String name;
    public final String path;
    public final int size;
    public final AssetStore source;
    public final String type;
    public final String url;

    /**
     * The argument order differs from the field declarations: key, name, type, description,
     * source, url, path, mimeType, then size.
     */
    public MediaInfo(String key, String name, String type, String description, AssetStore source, String url, String path, String mimeType, int size) {
        this.key = key;
        this.name = name;
        this.type = type;
        this.description = description;
        this.source = source;
        this.url = url;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }
}
