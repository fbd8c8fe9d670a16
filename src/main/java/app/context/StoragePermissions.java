/*
 * Chooses, once when the class loads and from the device's SDK level, the permission names needed
 * to read images and video, to read audio, and to write shared storage, each kept as an immutable
 * persistent list.
 */
package app.context;

import kotlinx.collections.immutable.PersistentList;

import kotlin.collections.CollectionsKt;
import kotlinx.collections.immutable.ExtensionsKt;

import android.os.Build;

public abstract class StoragePermissions {
    public static final PersistentList<String> readMediaPermissions;
    public static final PersistentList<String> readAudioPermissions;
    public static final PersistentList<String> writeStoragePermissions;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // SDK 33 and up asks for the separate image and video permissions; every lower level gets
        // READ_EXTERNAL_STORAGE.
        readMediaPermissions = ExtensionsKt.toPersistentList(sdkInt >= 33
                ? ExtensionsKt.persistentListOf(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"})
                : sdkInt >= 29 ? ExtensionsKt.persistentListOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})
                : ExtensionsKt.persistentListOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}));
        // Audio uses the same 33 cutoff: READ_MEDIA_AUDIO at 33 and up, READ_EXTERNAL_STORAGE
        // below.
        readAudioPermissions = ExtensionsKt.toPersistentList(sdkInt >= 33 ? ExtensionsKt.persistentListOf(new String[]{"android.permission.READ_MEDIA_AUDIO"})
                : ExtensionsKt.persistentListOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}));
        // From SDK 29 the list is empty; below 29 it holds WRITE_EXTERNAL_STORAGE.
        writeStoragePermissions = ExtensionsKt.toPersistentList(sdkInt >= 29 ? CollectionsKt.emptyList() : ExtensionsKt.persistentListOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}));
    }
}
