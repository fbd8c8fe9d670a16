/*
 * Seeds Robolectric's media store with one photo row and grants the app the read-media
 * permissions, so code that queries MediaStore images finds that photo.
 */
package app.testing

import android.app.Application
import android.content.ContentValues
import android.provider.MediaStore
import app.context.StoragePermissions
import app.media10.MediaListCacheTest.TestMediaStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The device's media store holds one photo, /sdcard/DCIM/beach.jpg, and the app may read it. */
fun storeOneDevicePhoto(app: Application) {
    // The test provider is registered under MediaStore.AUTHORITY first; the insert below would
    // otherwise have no provider to reach.
    Robolectric.buildContentProvider(TestMediaStore::class.java).create(MediaStore.AUTHORITY)
    app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.jpg")
        put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/beach.jpg")
        put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "DCIM")
        put(MediaStore.MediaColumns.BUCKET_ID, 7)
        put(MediaStore.MediaColumns.DATE_MODIFIED, 100)
    })
    // Robolectric grants no runtime permissions by default, so the app's own read-media list is
    // granted here.
    shadowOf(app).grantPermissions(*StoragePermissions.readMediaPermissions.toTypedArray())
}
