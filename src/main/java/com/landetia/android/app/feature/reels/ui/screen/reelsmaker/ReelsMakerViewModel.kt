/*
 * Backs the reel editor screen. Its state merges two effect handler streams, one for
 * LoadTemplateAction and one for LoadMediaAction, over ReelsMakerReducer and
 * ReelsMakerInitialState, and events go through an EventQueue. The suspend loaders read navigation
 * arguments from the SavedStateHandle: either "reel_id" for a saved reel, or "template_id" plus a
 * URL-encoded JSON "media" list for a new one. They resolve templates through
 * ReelTemplatesRepository and return null when any piece is missing. A session object and an
 * EglContext tagged "ReelsMaker" are created with each ViewModel.
 */
package com.landetia.android.app.feature.reels.ui.screen.reelsmaker

import analytics.Analytics
import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import assets.AssetRepository
import effects.effectHandlerOf
import effects.mergeStates
import egl.EglContextTag
import eglcontext.EglContext
import eventqueue.EventQueue
import events.ClosedEventConsumer
import java.net.URLDecoder
import java.util.UUID
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import media.MediaItem
import mvi.BaseViewModel
import reelmodels.ReelModel
import reelmodels.ReelTemplate
import reels.ReelAssetIds
import reels.ReelRepository
import app.itemsource.Holder
import reels.ReelTemplateIds
import reels.ReelTemplatesRepository
import reels.ReelsPreviewRepository
import reelsconfig.ReelsConfigRepository
import reelsmaker.LoadMediaAction
import reelsmaker.LoadTemplateAction
import reelsmaker.ReelsMakerInitialState
import reelsmaker.ReelsMakerReducer
import reelsmaker.ReelsMakerUiState
import reelsmakereffects.ReelsMakerEffectHandler
import remoteassets.ObsaLinRepository
import session.ReelsMakerSession
import subscriptions.SubscriptionManager
import viewer.ReelEditorAppFactory

@SuppressLint("StaticFieldLeak")
internal class ReelsMakerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val reelTemplatesRepository: ReelTemplatesRepository,
    private val reelRepository: ReelRepository,
    private val reelPreviewRepository: ReelsPreviewRepository,
    private val subscriptionsManager: SubscriptionManager,
    private val analytics: Analytics,
    private val configRepository: ReelsConfigRepository,
    private val closedEventConsumer: ClosedEventConsumer,
    obsaLinRepository: ObsaLinRepository,
    eglContextFactoryProvider: (EglContextTag) -> EglContext,
    private val reelEditorAppFactory: ReelEditorAppFactory
) : BaseViewModel() {
    /**
     * The ObsaLinRepository argument is kept as-is, seen only through the AssetRepository
     * type.
     */
    private val obsaLinRepository: AssetRepository = obsaLinRepository

    private val session = ReelsMakerSession()

    private val eglContext = eglContextFactoryProvider(EglContextTag("ReelsMaker"))

    override val initialState: ReelsMakerUiState = ReelsMakerInitialState

    override val reducer = ReelsMakerReducer

    /**
     * Receives this before stateFlow and events below are initialized, since Kotlin runs property
     * initializers in declaration order.
     */
    override val effectHandler = effectHandlerOf(ReelsMakerEffectHandler(this, 27))

    /**
     * Both streams come from the same handler instance, and mergeStates combines them into one
     * stateFlow.
     */
    override val stateFlow = mergeStates(
        effectHandler(LoadTemplateAction),
        effectHandler(LoadMediaAction),
    )

    override val events = EventQueue(8)

    /** Loads the persisted reel named by the "reel_id" argument together with its template. */
    suspend fun loadReel(): Pair<ReelModel, ReelTemplate>? {
        // Only a missing "reel_id" returns null; a malformed UUID string throws
        // IllegalArgumentException out of this suspend call.
        val reelId = savedStateHandle.get<String>("reel_id")?.let { UUID.fromString(it) } ?: return null
        // firstOrNull takes the first emission of the repository flow and stops collecting; a flow
        // that completes without emitting yields null and ends the load.
        val reel = reelRepository.getReel(reelId, Holder.Persistent).firstOrNull() ?: return null
        // Looks the template up with a one-element id set built from the reel's templateId; the
        // first emission is used, and none gives null.
        val template = reelTemplatesRepository.getTemplates(ReelTemplateIds(setOf(reel.templateId))).firstOrNull()
            ?: return null
        return Pair(reel, template)
    }

    /** Loads the template named by "template_id" together with the media list passed as URL-encoded JSON. */
    suspend fun loadTemplateWithMedia(): Pair<ReelTemplate, List<MediaItem>>? {
        val templateId = savedStateHandle.get<String>("template_id")?.let { UUID.fromString(it) }
        // URL-decodes the argument as UTF-8, then parses it as a nullable JSON list, so the
        // literal JSON null gives null and malformed JSON throws; "%5B%5D" decodes to "[]" and
        // yields an empty list.
        val media = savedStateHandle.get<String>("media")?.let {
            Json.decodeFromString(ListSerializer(MediaItem.serializer()).nullable, URLDecoder.decode(it, "utf-8"))
        }
        // Media is decoded before this check, so bad JSON throws even when template_id is absent;
        // an empty list still passes and is returned with the template.
        if (templateId == null || media == null) {
            return null
        }
        val template = reelTemplatesRepository.getTemplates(ReelTemplateIds(setOf(templateId))).firstOrNull()
            ?: return null
        return Pair(template, media)
    }

    suspend fun loadTemplatePreview(template: ReelTemplate): Any? {
        // Requests previews for this single template and indexes the result by the template
        // itself; a template without an entry gives null.
        val previews = reelPreviewRepository.getPreviews(ReelAssetIds(setOf(template)))
        return previews[template]?.uri
    }
}
