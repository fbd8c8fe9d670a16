package app.settings

// The settings screen's one-off signals, which app.premium.PremiumEventCollector mode 1 reads
// (settingsCollector): the screen opened and closed, offline, and a restore that failed.
data object SettingsOpened : SettingsCommand
data object SettingsClosed : SettingsCommand
data object SettingsOffline : SettingsCommand
data object SettingsRestoreFailed : SettingsCommand
