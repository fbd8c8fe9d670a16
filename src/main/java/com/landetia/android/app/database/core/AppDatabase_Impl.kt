/*
 * Concrete Room database that connects the abstract accessors to DAO implementations. It also
 * supplies the hooks Room calls while building and opening the database: the open delegate,
 * invalidation tracking, table clearing, converter requirements and migrations. Each DAO is built
 * on first access and then cached, so repeated calls on one database return the same object. The
 * invalidation tracker and clearAllTables name the same four tables.
 */
package com.landetia.android.app.database.core

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.AssetFileDao
import dao.AssetMetadataDao
import dao.DownloadTaskDao
import dao.ManagedAssetDao
import dao.PushNotificationDao
import migration.AppDatabase_AutoMigration_1_2_Impl
import schema.SchemaOpenHelper
import settings.SettingsDao
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
	"REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so each DAO is constructed at most once, even when
   * threads race on the first call, and it is handed this database instance.
   */
  private val _managedAssetDao: Lazy<ManagedAssetDao> = lazy {
    ManagedAssetDao_Impl(this)
  }

  private val _assetMetadataDao: Lazy<AssetMetadataDao> = lazy {
    AssetMetadataDao_Impl(this)
  }

  private val _pushNotificationDao: Lazy<PushNotificationDao> = lazy {
    PushNotificationDao_Impl(this)
  }

  private val _assetFileDao: Lazy<AssetFileDao> = lazy {
    AssetFileDao_Impl(this)
  }

  private val _downloadTaskDao: Lazy<DownloadTaskDao> = lazy {
    DownloadTaskDao_Impl(this)
  }

  private val _settingsDao: Lazy<SettingsDao> = lazy {
    SettingsDao_Impl(this)
  }

  /**
   * Room obtains the open delegate here; SchemaOpenHelper is given this database instance.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker = SchemaOpenHelper(this)

  /**
   * The two empty maps declare no shadow tables and no view-to-table mappings. The four names that
   * follow are the only tables this tracker watches for changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      mutableMapOf(),
      mutableMapOf(),
      "managed_asset",
      "managed_asset_metadata",
      "managed_asset_download_task",
      "push_notifications")

  /**
   * The false argument tells Room these tables have no foreign keys, so it skips foreign-key
   * handling while deleting rows from the four listed tables.
   */
  public override fun clearAllTables() {
    super.performClear(false, "managed_asset", "managed_asset_metadata",
        "managed_asset_download_task", "push_notifications")
  }

  /**
   * Each DAO maps to an empty list, so no DAO needs a provided type converter added through the
   * database builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(ManagedAssetDao::class, emptyList())
    _typeConvertersMap.put(AssetMetadataDao::class, emptyList())
    _typeConvertersMap.put(PushNotificationDao::class, emptyList())
    _typeConvertersMap.put(AssetFileDao::class, emptyList())
    _typeConvertersMap.put(DownloadTaskDao::class, emptyList())
    _typeConvertersMap.put(SettingsDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * An empty set means the automatic migration needs no AutoMigrationSpec, so the specs map passed
   * to createAutoMigrations goes unused.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    // Registers the generated migration from version 1 to version 2, letting Room upgrade a
    // version 1 database without a hand-written Migration.
    _autoMigrations.add(AppDatabase_AutoMigration_1_2_Impl(1, 2))
    return _autoMigrations
  }

  /**
   * Reading the lazy value builds the DAO on the first call and returns the cached instance on
   * every later call.
   */
  public override fun managedAssetDao(): ManagedAssetDao = _managedAssetDao.value

  public override fun assetMetadataDao(): AssetMetadataDao = _assetMetadataDao.value

  public override fun pushNotificationDao(): PushNotificationDao = _pushNotificationDao.value

  public override fun assetFileDao(): AssetFileDao = _assetFileDao.value

  public override fun downloadTaskDao(): DownloadTaskDao = _downloadTaskDao.value

  public override fun settingsDao(): SettingsDao = _settingsDao.value
}
