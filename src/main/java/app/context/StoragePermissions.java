package app.context;

import K6.e_2;

import kotlinx.collections.immutable.PersistentList;

import kotlin.collections.CollectionsKt;

import android.os.Build;

public abstract class StoragePermissions {
    public static final PersistentList<String> readMediaPermissions;
    public static final PersistentList<String> readAudioPermissions;
    public static final PersistentList<String> writeStoragePermissions;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        readMediaPermissions = e_2.R(sdkInt >= 33
                ? e_2.F(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"})
                : sdkInt >= 29 ? e_2.F(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})
                : e_2.F(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}));
        readAudioPermissions = e_2.R(sdkInt >= 33 ? e_2.F(new String[]{"android.permission.READ_MEDIA_AUDIO"})
                : e_2.F(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}));
        // WRITE_EXTERNAL_STORAGE is requested only below API 29.
        writeStoragePermissions = e_2.R(sdkInt >= 29 ? CollectionsKt.emptyList() : e_2.F(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}));
    }
}
