/*
 * Maps a DrawableRes to a resource uri, built by UriUtils from the resource's value, to use as the
 * data to load.
 */
package app.bitmap

import app.datatypes.Uri2
import mapper.DataMapper
import raw.DrawableRes
import request.LoadOptions
import uris.UriUtils

class IconDataMapper : DataMapper<DrawableRes, Any?> {
    override fun map(data: DrawableRes, options: LoadOptions): Any {
        return UriUtils.toUri(UriUtils.resourceUri(Uri2, data.value))
    }
}
