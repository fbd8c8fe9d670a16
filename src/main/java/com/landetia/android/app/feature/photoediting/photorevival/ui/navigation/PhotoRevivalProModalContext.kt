package com.landetia.android.app.feature.photoediting.photorevival.ui.navigation

/**
 * What the photo-revival pro modal is opened for; the result route's FeatureContext is one. No
 * file reads a member of it.
 */
interface PhotoRevivalProModalContext
