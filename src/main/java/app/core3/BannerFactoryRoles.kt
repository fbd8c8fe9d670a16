/*
 * Maps one input to one result by [profile], each branch casting the input to its own type. The
 * branches build change-tracking rules for three component queries (2 to 4), read a process
 * scope's result (5), log a billing message (6), look up adapters (8 and 9), convert between
 * stored preferences and the device id and token pair or the install time (14 to 17), forward a
 * coroutine context element to dispatcher key helpers (21 and 22), and map purchases (27). Every
 * unlisted profile takes the last branch, which turns on a JsonSettings' enabled flag.
 */
package app.core3

import adapters.ClassAdapter
import adapterutil.AdapterWrappers
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import animation.AnimationSpecs
import app.billing3.LazyBillingMessage
import app.categories.Template
import app.entries.EntryRef
import app.lists.ListRef
import app.lists.SetRef
import app.media13.Background
import app.media13.Gif
import app.media13.Gradient
import app.media13.Image
import app.media13.LocalFile
import app.media13.Overlay
import app.media13.OverlayColor
import app.media13.Photo
import app.media13.RemoteFile
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.media13.VideoClip
import app.mesh.MeshHandle
import app.network.model.DeviceId
import app.network.model.DeviceToken
import app.reel.model.Reel
import app.rules.RuleFactory
import app.ui.focus.ComposeOwner
import appconfig.AppConfigPreferences
import app.datatypes.Layer
import app.datatypes.Uri2
import buffers.BufferTracker
import com.android.billingclient.api.Purchase
import controllers.ControllerFactory
import datetime.Timestamp2
import json.JsonSettings
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.datetime.Instant
import logging.Logger2
import player.ContinuationCallback
import player.ImageLoaderBuilder
import preferences.PreferenceEntry
import preferences.PreferenceSet
import processing.ProcessScope
import storage.PreferenceFactory
import transform.TransformComponent
import units.TimeUnit2
import v2.Numbers

// The profiles of the merged BannerFactory not built (README). BannerFactory.kt builds 0 (the exit transition),
// 10 to 13 (the video players'), 18 (the Unsplash search's debounce), 23 to 26 (the image cache clean-up's asset
// uris) and 28 (the no-op action, NoopAction.INSTANCE).
/**
 * Function bodies selected by [profile].
 */
class BannerFactory(val profile: Int) : (Any?) -> Any? {
    /**
     * The when's value is the result; an input of the wrong type for its branch throws
     * ClassCastException before any work is done.
     */
    override fun invoke(input: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (profile) {
            2 -> {
                // The rule matches an entity with ListRef.DEFAULT only when its MeshHandle.LOG was
                // added or changed, so an entity whose log is unchanged fails it.
                val remove = (input as RuleFactory).run {
                    and(
                        with(ListRef.DEFAULT),
                        or(
                            added(MeshHandle.LOG),
                            changed(MeshHandle.LOG),
                        )
                    )
                }
                remove
            }

            3 -> {
                // Same shape as profile 2, on SetRef.DEFAULT and TransformComponent.logger.
                val remove = (input as RuleFactory).run {
                    and(
                        with(SetRef.DEFAULT),
                        or(
                            added(TransformComponent.logger),
                            changed(TransformComponent.logger),
                        )
                    )
                }
                remove
            }

            4 -> {
                val remove = (input as RuleFactory).run {
                    // Only a presence rule on EntryRef.DEFAULT, with no added or changed filter.
                    with(EntryRef.DEFAULT)
                }
                remove
            }

            5 -> {
                // Hands back the scope's result as it is.
                val remove = (input as ProcessScope<*>).run { result }
                remove
            }

            6 -> {
                val message = input as List<*>
                // Wraps the list in LazyBillingMessage kind 0 and logs it under the BillingActor
                // tag with level 1; the caller gets Unit.
                Logger2.log("BillingActor", LazyBillingMessage(0, message), 1)
                Unit
            }

            8 -> {
                val remove = (input as Ek.d_2).let {
                    // A tracked entry from BufferTracker wins; otherwise a ClassAdapter is made
                    // only when ControllerFactory.matches accepts the input, and null is returned
                    // when it does not.
                    BufferTracker.lookup(it) ?: if (ControllerFactory.matches(it)) ClassAdapter(it) else null
                }
                remove
            }

            9 -> {
                val remove = (input as Ek.d_2).let {
                    BufferTracker.lookup(it) ?: if (ControllerFactory.matches(it)) ClassAdapter(it) else null
                }
                // Same lookup as profile 8, with a found adapter passed through
                // AdapterWrappers.wrap; a null lookup stays null.
                remove?.let { remove -> AdapterWrappers.wrap(remove) }
            }

            14 -> {
                // Yields the id and token pair only when both strings are stored; if either one is
                // missing the result is null.
                val remove = (input as PreferenceSet).run {
                    (this.get(AppConfigPreferences.deviceIdKey) as String?)?.let { id ->
                        (this.get(AppConfigPreferences.deviceTokenKey) as String?)?.let { token ->
                            DeviceId(id) to DeviceToken(token)
                        }
                    }
                }
                remove
            }

            15 -> {
                // The inverse of profile 14: a null pair builds a set with no entries passed, and
                // a pair builds one with both values unwrapped under their keys.
                val pair = input as Pair<DeviceId, DeviceToken>?
                if (pair == null) PreferenceFactory.create()
                else PreferenceFactory.create(
                    PreferenceEntry(AppConfigPreferences.deviceIdKey, pair.first.value),
                    PreferenceEntry(AppConfigPreferences.deviceTokenKey, pair.second.value),
                )
            }

            16 -> {
                // A stored install timestamp string is turned into a value by Instant.Companion.b;
                // with no stored string the result is null.
                val remove = (input as PreferenceSet).run {
                    (this.get(AppConfigPreferences.installTimestampKey) as String?)
                        ?.let { Instant.Companion.b(Timestamp2.Companion, it) }
                }
                remove
            }

            17 -> {
                // The inverse of profile 16: a timestamp is stored as its toString under the
                // install key, and a null timestamp builds a set with no entries passed.
                val remove = (input as Timestamp2?)?.run {
                    toString()
                }.run {
                    if (this == null) PreferenceFactory.create()
                    else PreferenceFactory.create(
                        PreferenceEntry(AppConfigPreferences.installTimestampKey, this),
                    )
                }
                remove
            }

            21 -> (input as CoroutineContext.Element).run {
                // Hands the element to CoroutineDispatcher.Key.a and returns what it gives.
                CoroutineDispatcher.Key.a(input)
            }

            22 -> (input as CoroutineContext.Element).run {
                // As profile 21, through ExecutorCoroutineDispatcher's key.
                ExecutorCoroutineDispatcher.Key.a(input)
            }

            27 -> {
                // Maps each purchase through c and passes the resulting list to hk.K_2.p0.
                hk.K_2.p0((input as List<Purchase>).map { it.c() })
            }

            else -> {
                // The branch's value is Unit, since a lambda ending in an assignment returns Unit;
                // the settings themselves are changed in place.
                val remove = (input as JsonSettings).run {
                    enabled = true
                }
                remove
            }
        }
    }
}
