package app.templates

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.landetia.android.app.templates.proto.TemplatesLoadInfo

/**
 * Private to this file, so it does not clash with the other Context.dataStore. Renaming the file
 * leaves saved data behind.
 */
private val Context.dataStore: DataStore<TemplatesLoadInfo> by dataStore(
    fileName = "template_load_info.pb",
    serializer = TemplatesLoadInfoSerializer,
)
