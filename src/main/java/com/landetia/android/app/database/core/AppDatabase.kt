/*
 * Room database contract that declares six abstract DAO accessors. AppDatabase_Impl implements
 * each one by returning a DAO that is created lazily and tied to that database instance.
 */
package com.landetia.android.app.database.core

import androidx.room.RoomDatabase
import dao.AssetFileDao
import dao.AssetMetadataDao
import dao.DownloadTaskDao
import dao.ManagedAssetDao
import dao.PushNotificationDao
import settings.SettingsDao

abstract class AppDatabase : RoomDatabase() {
	abstract fun pushNotificationDao(): PushNotificationDao
	abstract fun assetMetadataDao(): AssetMetadataDao
	abstract fun managedAssetDao(): ManagedAssetDao
	abstract fun downloadTaskDao(): DownloadTaskDao
	abstract fun assetFileDao(): AssetFileDao
	abstract fun settingsDao(): SettingsDao
}
