package app.templates

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.landetia.android.app.templates.proto.TemplatesLoadInfo

/**
 * The template preview load infos (ResourceHolder's kind 3). Its own name keeps it apart from the
 * other Context.dataStore. Renaming the file leaves saved data behind.
 */
internal val Context.templateLoadInfoStore: DataStore<TemplatesLoadInfo> by dataStore(
    fileName = "template_load_info.pb",
    serializer = TemplatesLoadInfoSerializer,
)
