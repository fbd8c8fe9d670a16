/*
 * Turns app analytics events into Amplitude calls, or passes them on to a set of other Analytics
 * handlers. In the Amplitude mode, track turns a few user-profile events into an Identify and
 * sends it through the tracker's amplitude client. It then passes the event to logEvent. logEvent
 * walks one long if-else chain to build an AmplitudeEvent from a name and an optional property
 * map, and hands that to AmplitudeTracker.track. Events that match no branch produce nothing. In
 * the fan-out mode the router sends nothing itself and only delegates.
 */
package analytics

import app.analytics2.AmplitudeTracker
import com.google.common.collect.ImmutableSet as IntentSourceSet
import com.amplitude.core.events.Identify
import com.amplitude.core.events.IdentifyEvent
import app.debugdump.ReportBuilder
import app.support.lazyMessage
import events.AccessSubscriptionTabShown
import app.analytics.events2.AdjustApplied
import app.analytics.events2.AdjustShown
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.MethodSuccess as AuthorizationSuccess
import app.analytics.events2.BackgroundChanged
import app.analytics.events2.EditorShown as BackgroundEditorShown
import app.analytics.events2.BadDeviceVideoPreview
import events.ByteBufferResource
import events.CallbackOverlay
import app.analytics.events2.CancelSubscriptionPressed
import events.CollectFloatContinuationC
import events.ColorFill
import app.analytics.events2.ContactSupportPressed
import app.analytics.events2.ContextPressed
import app.analytics.events2.ContextShown
import app.analytics.events2.ConversionData
import app.analytics.events2.CropApplied
import app.analytics.events2.CropShown
import events.DecodeOptions
import app.analytics.events2.DeviceRegistered
import analytics.EditorState
import events.EffectsPressed
import app.analytics.events2.Selected as EffectsSelected
import app.analytics.events2.EmailSignUp
import events.Event
import events.ExportFacebookError
import events.ExportPressed
import events.ExportShown
import events.ExportSuccess
import events.ExportTimeout
import events.ExportViewModel
import app.analytics.events2.Failed
import app.analytics.events2.Feature
import app.analytics.events2.FilterApplied
import app.analytics.events2.FiltersShown
import app.analytics.events2.FontAppliedFromCategory
import app.analytics.events2.FontCategoryOpened
import events.HowDoesSoundWorkShown
import app.analytics.events2.CancelSubscriptionHelpOpened as HowToCancelSubscriptionPressed
import events.LaunchFirstTime
import app.analytics.events2.MainScreenBannerTapped
import events.MainScreenShown
import app.analytics.events2.MediaAdded
import app.analytics.events2.MediaPlacement
import app.analytics.events2.MediaPopupPressed
import app.analytics.events2.MediaShown
import app.analytics.events2.MenuType
import app.analytics.events2.TabCategoryAdded as MusicAdded
import app.analytics.events2.PermissionsResult as MusicPermissionPopupPressed
import app.analytics.events2.PermissionsRequest as MusicPermissionPopupShown
import app.analytics.events2.TabShown as MusicShown
import events.MyProjectsEmptyStatePressed
import events.MyProjectsShown
import events.MySubscriptionTabShown
import app.analytics4.TrimRangeEvent as ObjectTrimmed
import app.analytics.events2.OfferChanged
import events.OnboardingGreatGoalStepShown
import app.analytics.events2.OpacityApplied
import app.analytics.events2.OpacityShown
import app.analytics.events2.PaymentError
import app.analytics.events2.PopupClosed
import app.analytics.events2.PopupEvent
import app.analytics.events2.PopupPressed
import app.analytics.events2.PopupPressed2
import app.analytics.events2.PopupShown
import app.analytics.events2.PopupSubscribed
import events.PreviewShown
import app.analytics.events2.Profession
import app.analytics.events2.ProjectDeletedEvent as ProjectDeleted
import app.analytics.events2.PushPopupPressed
import events.Rectangle
import app.analytics.events2.RedoPressed
import events.RedoPressed2
import app.analytics.events2.SessionContext as ReelsContext
import events.ReelsExportPressed
import events.ReelsExportShown
import app.analytics.events2.TemplateSuccess2 as ReelsExportSuccess
import app.analytics.events2.FontApplied as ReelsFontApplied
import app.analytics.events2.FontCategoryShown as ReelsFontCategoryShown
import app.analytics.events2.TemplateShownWithFrames as ReelsMakerShown
import app.analytics.events2.ReelSelectionShown as ReelsSelectionShown
import app.analytics.events2.TemplateChosen2 as ReelsTemplateChosen
import events.ReelsTextChanged
import events.ReelsTextDeleted
import app.analytics.events2.RemoveBackgroundCompleted
import app.analytics.events2.RemoveBgBackgroundSelected
import app.analytics.events2.RemoveBgCompleted
import events.RemoveBgEditorShown
import app.analytics.events2.RemoveBgError
import events.RemoveBgErrorShown
import app.analytics.events2.RemoveBgExportError
import app.analytics.events2.RemoveBgExportSuccess
import events.RemoveBgIntroShown
import events.RemoveBgPressed
import app.analytics.events2.RemoveBgRatio
import events.RemoveBgRetryPressed
import events.RemoveBgShown
import app.analytics.events2.RestorePurchasePressed
import events.SessionStart
import events.SettingsFaqPressed
import app.analytics.events2.SignUpMethod
import app.analytics.events2.SplitTestConfig
import app.analytics.events2.StepCompleted
import app.analytics.events2.CategoryAdded as StickerAdded
import app.analytics.events2.CategoryShown as StickersShown
import app.analytics.events2.TemplateShown as StorymakerShown
import app.analytics.events2.StrokeApplied
import app.analytics.events2.StrokeShown
import app.analytics.events2.SubscriptionCancellationError
import app.analytics.events2.SubscriptionStatus
import app.analytics.events2.SurveyPopupClosed
import app.analytics.events2.SurveyPopupShown
import app.analytics.events2.TemplateChosen
import app.analytics.events2.EntryPoint
import app.analytics.events2.TemplateSuccess
import app.analytics.events2.TestSplit
import events.TextAdded
import events.TextInputShown
import events.TextPressed
import events.TextStyleShown
import events.TrimShown
import app.analytics.events2.UndoPressed
import events.UndoPressed2
import events.VideoSoundChanged
import events.VideoSoundShown
import kotlin.NoWhenBranchMatchedException as n_2
import logging.Logger2
import mapping.boolToYesNo
import mapping.describeEntryPoint
import mapping.describeErrorKind
import mapping.describeFunnelStep
import mapping.describeLoginMethod
import mapping.describeMediaType
import mapping.describePlaceholderType
import mapping.describePlanTier
import mapping.describeTabSource
import mapping.ensureHandled
import mapping.toStringList
import mapping.validateFeature
import mapping.validateSource
import mapping.describeAdjustTool
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import text.HashUtils
import analytics.amplitude.AmplitudeEvent

/**
 * Routes analytics events in one of two modes fixed at construction. Mode 0 sends them to an
 * AmplitudeTracker, and mode 1 forwards them to every member of an IntentSourceSet. The type of
 * target depends on mode, and track and logEvent cast it without checking, so the two fields
 * must stay paired exactly as the constructors set them.
 */
class EventRouter : Analytics {
    /**
     * Read by track: 0 selects the Amplitude branch, and every other value takes the fan-out
     * branch. Only the two constructors assign it, and they use only 0 or 1.
     */
    @JvmField
    val mode: Int

    /**
     * Holds either the AmplitudeTracker or the handler set. It is typed Any, so each use casts it
     * back to the type its mode implies.
     */
    @JvmField
    val target: Any

    /**
     * Fan-out mode. Every element of handlers must be an Analytics; track throws
     * ClassCastException at the first element that is not.
     */
    constructor(handlers: IntentSourceSet<*>) {
        // Setting mode and target together here is what keeps the IntentSourceSet cast in track's
        // else branch valid.
        this.mode = 1
        this.target = handlers
    }

    /**
     * Amplitude mode. logEvent casts target to AmplitudeTracker unconditionally, so logEvent may
     * only be called on a router built with this constructor. On a fan-out router it throws
     * ClassCastException as soon as an event matches.
     */
    constructor(amplitudeManager: AmplitudeTracker) {
        this.mode = 0
        this.target = amplitudeManager
    }

    /**
     * In mode 0 the identify, if any, is tracked before logEvent sends the mapped event, so one
     * call can produce two Amplitude events. In fan-out mode the same event object is handed to
     * each handler in the set's iteration order. An exception from one handler stops delivery to
     * the rest.
     */
    override fun track(event: AnalyticsEvent) {
        // Only the value 0 selects Amplitude; any other mode value, not just 1, is treated as
        // fan-out.
        when (this.mode) {
            0 -> {
                // Only the event types below produce user properties. Every other event leaves
                // identify null, and the identify send is skipped. Every branch starts from
                // Identify().
                val identify: Identify? = if (event is DeviceRegistered) {
                    // Stores the event id under the lift_device_id user property.
                    Identify().also { it.set("lift_device_id", event.id) }
                } else if (event is SignUpMethod) {
                    Identify().also { it.set("sign up method", event.method) }
                } else if (event is EmailSignUp) {
                    Identify().also { it.set("email", event.email) }
                } else if (event is SubscriptionStatus) {
                    // The mapping is by ordinal, so the labels follow the enum's declaration
                    // order: ordinal 2 gives premium and ordinal 4 gives premium refund.
                    // Reordering or inserting constants changes the labels without a compile
                    // error. An ordinal of 5 or more throws NoWhenBranchMatchedException, imported
                    // as n_2, before anything is sent.
                    val statusPropertyVariantId = when (event.status.ordinal) {
                        0 -> "freemium"
                        1 -> "trial"
                        2 -> "premium"
                        3 -> "premium canceled"
                        4 -> "premium refund"
                        else -> throw n_2()
                    }
                    Identify().also { it.set("subscription status", statusPropertyVariantId) }
                } else if (event is Profession) {
                    Identify().also { it.set("onboarding profession", event.value) }
                } else if (event is ColorFill) {
                    // Removes exactly the two properties that the SignUpMethod and EmailSignUp
                    // branches set.
                    Identify().also {
                        it.unset("sign up method")
                        it.unset("email")
                    }
                } else if (event is ConversionData) {
                    // Only non-null attribution fields are passed on. A payload with every field
                    // null still yields a non-null identify, so it is still sent.
                    val tmpIdentify = Identify()
                    val af_media_source = event.afMediaSource
                    if (af_media_source != null) {
                        tmpIdentify.set("af_media_source", af_media_source)
                    }
                    val af_campaign = event.afCampaign
                    if (af_campaign != null) {
                        tmpIdentify.set("af_campaign", af_campaign)
                    }
                    val af_campaign_id = event.afCampaignId
                    if (af_campaign_id != null) {
                        tmpIdentify.set("af_campaign_id", af_campaign_id)
                    }
                    val af_adset = event.afAdset
                    if (af_adset != null) {
                        tmpIdentify.set("af_adset", af_adset)
                    }
                    val af_adset_id = event.afAdsetId
                    if (af_adset_id != null) {
                        tmpIdentify.set("af_adset_id", af_adset_id)
                    }
                    val af_ad = event.afAd
                    if (af_ad != null) {
                        tmpIdentify.set("af_ad", af_ad)
                    }
                    val af_ad_id = event.afAdId
                    if (af_ad_id != null) {
                        tmpIdentify.set("af_ad_id", af_ad_id)
                    }
                    val af_id = event.afId
                    if (af_id != null) {
                        tmpIdentify.set("af_id", af_id)
                    }
                    val af_sub1 = event.afSub1
                    if (af_sub1 != null) {
                        // The key is renamed on the way: afSub1 through afSub5 become af_sub_1
                        // through af_sub_5, with an underscore before the digit, while the other
                        // fields keep their af_ names.
                        tmpIdentify.set("af_sub_1", af_sub1)
                    }
                    val af_sub2 = event.afSub2
                    if (af_sub2 != null) {
                        tmpIdentify.set("af_sub_2", af_sub2)
                    }
                    val af_sub3 = event.afSub3
                    if (af_sub3 != null) {
                        tmpIdentify.set("af_sub_3", af_sub3)
                    }
                    val af_sub4 = event.afSub4
                    if (af_sub4 != null) {
                        tmpIdentify.set("af_sub_4", af_sub4)
                    }
                    val af_sub5 = event.afSub5
                    if (af_sub5 != null) {
                        tmpIdentify.set("af_sub_5", af_sub5)
                    }
                    val af_advertising_id = event.afAdvertisingId
                    if (af_advertising_id != null) {
                        tmpIdentify.set("af_advertising_id", af_advertising_id)
                    }
                    tmpIdentify
                } else if (event is SplitTestConfig) {
                    val tmpIdentify = Identify()
                    // Each pair becomes one property, with first as the key and second as the
                    // value. An empty properties list still yields a non-null Identify, so an
                    // identify event with no properties is sent.
                    for (property in event.properties) {
                        tmpIdentify.set(property.first, property.second)
                    }
                    tmpIdentify
                } else {
                    null
                }
                if (identify != null) {
                    // Send the collected user properties as an identify event.
                    val amplitudeManager = this.target as AmplitudeTracker
                    // Identify events go straight to the tracker's amplitude client, while
                    // logEvent sends its events through AmplitudeTracker.track.
                    val amplitude = amplitudeManager.amplitude
                    val identifyEvent = IdentifyEvent()
                    // userProperties gets a mutable map built from identify.properties. That map
                    // is keyed by operation, and each operation holds a map of property keys to
                    // values. The log below reads the same nested shape.
                    identifyEvent.userProperties = identify.properties.toMutableMap()
                    amplitude.track(identifyEvent)

                    // Logs at level 2, under the AmplitudeManager tag, a report headed Identify
                    // with one item per operation, key and value. The cast to Map throws if an
                    // operation's entry is not a map.
                    Logger2.log(2, lazyMessage {
                        ReportBuilder().apply {
                            header = "Identify"
                            for ((operation, values) in identify.properties) {
                                (values as Map<*, *>).forEach { (key, value) -> addItem(operation, key.toString(), value.toString()) }
                            }
                        }.build()
                    }, "AmplitudeManager")
                }
                // Runs for events that produced an identify too, so a SignUpMethod or
                // SplitTestConfig is also offered to logEvent's chain after its user properties
                // are sent.
                logEvent(event)
                return
            }

            else -> {
                // Each element is cast to Analytics only when it is reached. Handlers earlier in
                // iteration order have already received the event when a later cast fails.
                for (item in (this.target as IntentSourceSet<*>)) {
                    (item as Analytics).track(event)
                }
                return
            }
        }
    }

    /**
     * Builds at most one AmplitudeEvent per call, and the first matching branch wins. Singleton
     * events are compared with ==, class-based events with is, so a type placed after a supertype
     * it extends would never be reached. The second constructor argument is 62 exactly where no
     * property map is passed and 60 where one is. Several branches share a name and differ only in
     * their properties.
     */
    fun logEvent(event: AnalyticsEvent) {
        // This produces the export error name with no properties. RemoveBgExportError further down
        // sends the same name with a feature property.
        val amplitudeEvent: AmplitudeEvent? = if (event == CollectFloatContinuationC) {
            AmplitudeEvent("export error", 62, null)
        } else if (event is CallbackOverlay) {
            // The name embeds the step. HashUtils.join builds it from the prefix, the step's
            // toString and the suffix. No property map is attached.
            AmplitudeEvent(
                HashUtils.join(
                    "onboarding step ",
                    event.step.toString(),
                    " shown"
                ), 62, null
            )
        } else if (event is StepCompleted) {
            // Uses the same prefix as the shown-step branch with a completed suffix. The step's
            // answers go in unchanged under the answer key.
            AmplitudeEvent(
                HashUtils.join("onboarding step ", event.step.toString(), " completed"),
                60,
                mapOf("answer" to event.answers)
            )
        } else if (event == OnboardingGreatGoalStepShown) {
            AmplitudeEvent("Onboarding great goal step shown", 62, null)
        } else if (event == Event) {
            AmplitudeEvent("Onboarding good choices step shown", 62, null)
        } else if (event == ExportFacebookError) {
            AmplitudeEvent("media popup shown", 62, null)
        } else if (event is MediaPopupPressed) {
            AmplitudeEvent(
                "media popup pressed",
                60,
                mapOf(
                    "answer" to
                            when (event.answer.ordinal) {
                                0 -> "granted"
                                1 -> "not granted"
                                else -> throw n_2()
                            }
                )
            )

        } else if (event == ExportSuccess) {
            AmplitudeEvent("push popup shown", 62, null)
        } else if (event is PushPopupPressed) {
            AmplitudeEvent(
                "push popup pressed",
                60,
                mapOf(
                    "answer" to
                            when (event.answer.ordinal) {
                                // Same two-value ordinal mapping as the media popup branch, with
                                // the same throw for any further constant.
                                0 -> "granted"
                                1 -> "not granted"
                                else -> throw n_2()
                            }
                )
            )

        } else if (event is PopupClosed) {
            // The premium popup branches from here through PopupSubscribed format context with
            // describeFunnelStep. Those that carry premium features send them through toStringList
            // under the export context key. Product ids and available products pass through as
            // given.
            AmplitudeEvent(
                "premium popup closed",
                60,
                mapOf(
                    "context" to describeFunnelStep(event.context),
                    "available products" to event.availableProducts,
                    "export context" to toStringList(event.premiumFeatures),
                    "premium template" to event.premiumTemplate
                )
            )

        } else if (event is OfferChanged) {
            AmplitudeEvent(
                "premium popup offer changed",
                60,
                mapOf(
                    "context" to describeFunnelStep(event.context),
                    "available products" to event.availableProducts,
                    "chosen product" to event.productId
                )
            )

        } else if (event is PaymentError) {
            AmplitudeEvent(
                "payment error",
                60,
                mapOf(
                    "context" to describeFunnelStep(event.context),
                    "product_id" to event.productId,
                    "reason" to event.reason
                )
            )

        } else if (event is PopupPressed) {
            AmplitudeEvent(
                "premium popup pressed",
                60,
                mapOf(
                    "context" to describeFunnelStep(event.context),
                    "product_id" to event.productId,
                    "export context" to toStringList(event.premiumFeatures),
                    "premium template" to event.premiumTemplate
                )
            )

        } else if (event is PopupShown) {
            AmplitudeEvent(
                "premium popup shown",
                60,
                mapOf(
                    "context" to describeFunnelStep(event.context),
                    "available products" to event.availableProducts,
                    "export context" to toStringList(event.premiumFeatures),
                    "premium template" to event.premiumTemplate
                )
            )

        } else if (event is PopupSubscribed) {
            // days since install is the truncated whole-day count, turned into a string. For
            // example, a durationSinceInstall of 47 hours gives 1, which is sent as "1".
            AmplitudeEvent(
                "premium popup subscribed",
                60,
                mapOf(
                    "context" to describeFunnelStep(event.context),
                    "available products" to event.availableProducts,
                    "product_id" to event.productId,
                    "days since install" to event.durationSinceInstall.inWholeDays
                        .toString(),
                    "export context" to toStringList(event.premiumFeatures),
                    "premium template" to event.premiumTemplate
                )
            )

        } else if (event == ExportShown) {
            AmplitudeEvent("export shown", 62, null)
        } else if (event is TemplateSuccess) {
            // Export method by ordinal runs from 0 camera roll to 3 other. Ordinal 4 or more
            // throws NoWhenBranchMatchedException.
            val method = "method" to when (event.method.ordinal) {
                0 -> "camera roll"
                1 -> "instagram"
                2 -> "facebook"
                3 -> "other"
                else -> throw n_2()
            }
            // Unlike the ordinal mappings, this when names each constant. Adding an EntryPoint
            // constant therefore fails to compile until it is mapped here. A null context still
            // puts the "context" key into the map, with a null value.
            val context = "context" to when (event.context) {
                null -> null
                EntryPoint.MainScreen -> "main screen"
                EntryPoint.MyProjectsScreen -> "my projects"
                EntryPoint.TextStyleBanner -> "text styles banner"
            }
            // Most flags go through boolToYesNo. musicAdded becomes yes or no inline, and
            // isAnimated becomes animated or static. filtersApplied and cropsApplied are passed as
            // they are rather than converted to yes or no.
            AmplitudeEvent(
                "export success",
                60,
                mapOf(
                    method,
                    context,
                    "template name" to event.templateName,
                    "category name" to event.categoryName,
                    "premium type" to describePlanTier(event.premiumType),
                    "media type" to toStringList(event.mediaType),
                    "music added" to (if (event.musicAdded) "yes" else "no"),
                    "music category" to event.musicCategory,
                    "music tab" to event.musicTab,
                    "sticker category" to event.stickerCategory,
                    "remove bg completed" to boolToYesNo(event.isRemoveBgCompleted),
                    "filters applied" to event.filtersApplied,
                    "adjust applied" to boolToYesNo(event.isAdjustApplied),
                    "crop applied" to event.cropsApplied,
                    "stroke applied" to boolToYesNo(event.isStrokeApplied),
                    "video trimmed" to boolToYesNo(event.isVideoTrimmed),
                    "opacity applied" to boolToYesNo(event.isOpacityApplied),
                    "font family" to event.fontCategoryLabels,
                    "font name" to event.fontName,
                    "is template animated" to (if (event.isAnimated) "animated" else "static"),
                    "feature" to event.feature,
                    "text style" to event.textStylesApplied,
                    "effect category" to event.effectCategory,
                    "effect name" to event.effectName
                )
            )

        } else if (event is MediaShown) {
            AmplitudeEvent(
                "gallery shown",
                60,
                mapOf(
                    "context" to when (event.context.ordinal) {
                        // The gallery context is read by ordinal, from 0 storymaker free media to
                        // 3 remove bg. Ordinal 4 or more throws.
                        0 -> "storymaker free media"
                        1 -> "reelsmaker initial"
                        2 -> "reelsmaker editing"
                        3 -> "remove bg"
                        else -> throw n_2()
                    }
                )
            )

        } else if (event is MediaAdded) {
            AmplitudeEvent(
                "media added",
                60,
                mapOf(
                    "context" to
                            when (event.context.ordinal) {
                                // Ordinals 0 and 1 both report storymaker free media, so those two
                                // contexts produce the same value. Ordinal 2 is remove bg, and
                                // anything after it throws.
                                0 -> "storymaker free media"
                                1 -> "storymaker free media"
                                2 -> "remove bg"
                                else -> throw n_2()
                            },
                    "media type" to toStringList(event.type),
                    "video lenght" to event.videoLength
                )
            )

        } else if (event == MainScreenShown) {
            AmplitudeEvent("main screen shown", 62, null)
        } else if (event is TemplateChosen) {
            AmplitudeEvent(
                "template chosen",
                60,
                mapOf(
                    "template name" to event.name,
                    "category name" to event.category,
                    "premium type" to describePlanTier(event.premiumType),
                    "is template animated" to (if (event.isAnimated) "animated" else "static")
                )
            )

        } else if (event is MainScreenBannerTapped) {
            // Builds a single-entry map from the pair. Banner ordinal 0 is remove bg, 1 is text
            // styles, and any later ordinal throws.
            AmplitudeEvent(
                "main screen banner tapped",
                60,
                Pair(
                    "name", when (event.name.ordinal) {
                        0 -> "remove bg"
                        1 -> "text styles"
                        else -> throw n_2()
                    }
                ).let { info -> mapOf(info) }
            )

        } else if (event == ProjectDeleted) {
            AmplitudeEvent("project deleted", 62, null)
        } else if (event == MyProjectsEmptyStatePressed) {
            AmplitudeEvent("my projects empty state pressed", 62, null)
        } else if (event is MyProjectsShown) {
            // The count is sent as its string form, for example 3 as "3".
            AmplitudeEvent(
                "my projects shown",
                60,
                mapOf("projects count" to event.count.toString())
            )

        } else if (event == PreviewShown) {
            AmplitudeEvent("preview shown", 62, null)
        } else if (event is ContactSupportPressed) {
            // context is formatted by describeTabSource, and the restore purchase branch below
            // formats it the same way.
            AmplitudeEvent(
                "settings contact support pressed",
                60,
                mapOf("context" to describeTabSource(event.context))
            )

        } else if (event == SettingsFaqPressed) {
            AmplitudeEvent("settings faq pressed", 62, null)
        } else if (event is RestorePurchasePressed) {
            AmplitudeEvent(
                "settings restore purchase pressed",
                60,
                mapOf(
                    "context" to describeTabSource(event.context),
                    "product_id" to event.id
                )
            )

        } else if (event == ExportViewModel) {
            AmplitudeEvent("settings shown", 62, null)
        } else if (event == MySubscriptionTabShown) {
            AmplitudeEvent("my subscription tab shown", 62, null)
        } else if (event == AccessSubscriptionTabShown) {
            AmplitudeEvent("access subscription tab shown", 62, null)
        } else if (event == HowToCancelSubscriptionPressed) {
            AmplitudeEvent("how to cancel subscription pressed", 62, null)
        } else if (event is CancelSubscriptionPressed) {
            // The result is not used; the reported context is fixed.
            validateSource(MenuType.Subscriptions)
            AmplitudeEvent(
                "cancel subscription pressed",
                60,
                mapOf(
                    "context" to "my subscription tab",
                    "product_id" to event.id
                )
            )

        } else if (event is SubscriptionCancellationError) {
            // description is formatted by describeErrorKind, while the error code is passed as it
            // is.
            AmplitudeEvent(
                "subscription cancelation error",
                60,
                mapOf(
                    "description" to describeErrorKind(event.description),
                    "code" to event.errorCode
                )
            )

        } else if (event == RemoveBgIntroShown) {
            AmplitudeEvent("remove bg intro shown", 62, null)
        } else if (event == RemoveBgRetryPressed) {
            AmplitudeEvent("remove bg retry pressed", 62, null)
        } else if (event is RemoveBgError) {
            // context is passed unchanged here and in RemoveBgCompleted, unlike the branches that
            // format context through a describe helper.
            AmplitudeEvent(
                "remove bg error",
                60,
                mapOf("context" to event.context)
            )

        } else if (event is RemoveBgCompleted) {
            AmplitudeEvent(
                "remove bg completed",
                60,
                mapOf("context" to event.context)
            )

        } else if (event == RemoveBgEditorShown) {
            AmplitudeEvent("remove bg editor shown", 62, null)
        } else if (event is RemoveBgRatio) {
            AmplitudeEvent(
                "remove bg ratio selected",
                60,
                mapOf("aspect ratio" to event.ratio.value)
            )

        } else if (event is RemoveBgBackgroundSelected) {
            AmplitudeEvent(
                "remove bg background selected",
                60,
                mapOf("value" to event.background.value)
            )

        } else if (event is RemoveBgExportSuccess) {
            // Shares the export success name with TemplateSuccess. It carries only the feature and
            // the remove bg background and ratio values.
            AmplitudeEvent(
                "export success",
                60,
                mapOf(
                    "feature" to event.feature,
                    "remove bg background" to event.background.value,
                    "remove bg ratio" to event.ratio.value
                )
            )

        } else if (event is RemoveBgExportError) {
            AmplitudeEvent(
                "export error",
                60,
                mapOf("feature" to event.feature)
            )

        } else if (event == ExportPressed) {
            AmplitudeEvent("export pressed", 62, null)
        } else if (event is AdjustApplied) {
            // Every branch with a property map from here through StrokeShown reports the placement
            // as FreeMedia, whatever the event holds. The remaining properties, such as media
            // type, tool, crop or filter, come from the event.
            AmplitudeEvent(
                "media adjust applied",
                60,
                mapOf(
                    "media placement" to describePlaceholderType(
                        MediaPlacement.FreeMedia
                    ),
                    "media type" to describeMediaType(event.mediaType),
                    "adjust tool" to describeAdjustTool(event.adjust)
                )
            )

        } else if (event is AdjustShown) {
            AmplitudeEvent(
                "media adjust shown",
                60,
                mapOf(
                    "media placement" to describePlaceholderType(
                        MediaPlacement.FreeMedia
                    ),
                    "media type" to describeMediaType(event.mediaType)
                )
            )

        } else if (event is CropApplied) {
            AmplitudeEvent(
                "media crop applied",
                60,
                mapOf(
                    "media placement" to describePlaceholderType(
                        MediaPlacement.FreeMedia
                    ),
                    "media type" to describeMediaType(event.mediaType),
                    "crop type" to event.crop
                )
            )

        } else if (event is CropShown) {
            AmplitudeEvent(
                "media crop shown",
                60,
                mapOf(
                    "media placement" to describePlaceholderType(
                        MediaPlacement.FreeMedia
                    ),
                    "media type" to describeMediaType(event.mediaType)
                )
            )

        } else if (event is FilterApplied) {
            AmplitudeEvent(
                "media filter applied",
                60,
                mapOf(
                    "media placement" to describePlaceholderType(
                        MediaPlacement.FreeMedia
                    ),
                    "media type" to describeMediaType(event.mediaType),
                    "filter name" to event.filterName
                )
            )

        } else if (event is FiltersShown) {
            AmplitudeEvent(
                "media filters shown",
                60,
                mapOf(
                    "media placement" to describePlaceholderType(
                        MediaPlacement.FreeMedia
                    ),
                    "media type" to describeMediaType(event.mediaType)
                )
            )

        } else if (event is OpacityApplied) {
            AmplitudeEvent(
                "media opacity applied",
                60,
                mapOf(
                    "media placement" to describePlaceholderType(
                        MediaPlacement.FreeMedia
                    ),
                    "media type" to describeMediaType(
                        event.mediaType
                    )
                )
            )

        } else if (event is OpacityShown) {
            AmplitudeEvent(
                "media opacity shown",
                60,
                mapOf(
                    "media placement" to describePlaceholderType(
                        MediaPlacement.FreeMedia
                    ),
                    "media type" to describeMediaType(
                        event.mediaType
                    )
                )
            )

        } else if (event is RemoveBackgroundCompleted) {
            // time to process uses whole seconds, truncated, so 2.9 seconds becomes "2". The media
            // upload branches near the end round instead.
            AmplitudeEvent(
                "remove bg completed",
                60,
                mapOf(
                    "media placement" to describePlaceholderType(
                        MediaPlacement.FreeMedia
                    ),
                    "time to process" to event.timeToProcess.inWholeSeconds.toString()
                )
            )

        } else if (event == RemoveBgErrorShown) {
            // Same name as the RemoveBgError branch, but sent without a context property.
            AmplitudeEvent("remove bg error", 62, null)
        } else if (event == RemoveBgPressed) {
            AmplitudeEvent("remove bg pressed", 62, null)
        } else if (event == RemoveBgShown) {
            AmplitudeEvent("remove bg shown", 62, null)
        } else if (event is StrokeApplied) {
            AmplitudeEvent(
                "media stroke applied",
                60,
                mapOf(
                    "media placement" to describePlaceholderType(
                        MediaPlacement.FreeMedia
                    ),
                    "media type" to describeMediaType(
                        event.mediaType
                    )
                )
            )

        } else if (event is StrokeShown) {
            AmplitudeEvent(
                "media stroke shown",
                60,
                mapOf("media placement" to describePlaceholderType(MediaPlacement.FreeMedia), "media type" to describeMediaType(event.mediaType))
            )

        } else if (event is VideoSoundChanged) {
            // The enabled flag becomes the string on or off.
            AmplitudeEvent(
                "video sound changed",
                60,
                mapOf(
                    "sound" to (if (event.enabled) "on" else "off")
                )
            )

        } else if (event == VideoSoundShown) {
            AmplitudeEvent("video sound shown", 62, null)
        } else if (event is ObjectTrimmed) {
            // difference is converted with toLong before it goes into the map.
            AmplitudeEvent(
                "object trimmed",
                60,
                mapOf("difference" to event.difference.toLong())
            )

        } else if (event == TrimShown) {
            AmplitudeEvent("trim shown", 62, null)
        } else if (event is MusicShown) {
            // The tab's value is sent rather than the tab object. MusicAdded below does the same
            // and adds the category.
            AmplitudeEvent(
                "music shown",
                60,
                mapOf("music tab" to event.tab.value)
            )

        } else if (event is MusicAdded) {
            AmplitudeEvent(
                "music added",
                60,
                mapOf(
                    "music tab" to event.tab.value,
                    "music category" to event.category
                )
            )

        } else if (event is MusicPermissionPopupShown) {
            AmplitudeEvent("music permission popup shown", 62, null)
        } else if (event is MusicPermissionPopupPressed) {
            // The labels here are allow and deny, unlike the granted and not granted used by the
            // media and push popup branches.
            AmplitudeEvent(
                "music permission popup pressed",
                60,
                mapOf("answer" to (if (event.isGranted) "allow" else "deny"))
            )

        } else if (event == RedoPressed2) {
            // Sent without properties. The RedoPressed branch near the end sends the same name
            // with feature storymaker, and UndoPressed2 and UndoPressed pair up the same way.
            AmplitudeEvent("redo pressed", 62, null)
        } else if (event is StorymakerShown) {
            AmplitudeEvent(
                "storymaker shown",
                60,
                mapOf(
                    "context" to when (event.context.ordinal) {
                        // StorymakerShown context by ordinal: 0 main screen, 1 my projects, 2 text
                        // styles banner. Unlike the named mapping in TemplateSuccess, a new
                        // constant still compiles and then throws here at run time.
                        0 -> "main screen"
                        1 -> "my projects"
                        2 -> "text styles banner"
                        else -> throw n_2()
                    },
                    "template name" to event.templateName,
                    "category name" to event.categoryName,
                    "premium type" to describePlanTier(event.premiumType),
                    "is template animated" to (if (event.isAnimated) "animated" else "static")
                )
            )

        } else if (event is StickerAdded) {
            AmplitudeEvent(
                "sticker added",
                60,
                mapOf("sticker category" to event.category)
            )

        } else if (event is StickersShown) {
            AmplitudeEvent(
                "stickers shown",
                60,
                mapOf("sticker category" to event.category)
            )

        } else if (event is BackgroundChanged) {
            AmplitudeEvent(
                "background changed",
                60,
                mapOf("category" to event.category)
            )

        } else if (event is BackgroundEditorShown) {
            AmplitudeEvent(
                "background editor shown",
                60,
                mapOf("category" to event.category)
            )

        } else if (event == TextAdded) {
            AmplitudeEvent("text added", 62, null)
        } else if (event is FontAppliedFromCategory) {
            AmplitudeEvent(
                "font applied",
                60,
                mapOf(
                    "category name" to event.normalizedCategory,
                    "font name" to event.font
                )
            )

        } else if (event is FontCategoryOpened) {
            AmplitudeEvent(
                "font category shown",
                60,
                mapOf("category name" to event.normalizedCategory)
            )

        } else if (event == TextInputShown) {
            AmplitudeEvent("text input shown", 62, null)
        } else if (event == TextPressed) {
            AmplitudeEvent("text pressed", 62, null)
        } else if (event == TextStyleShown) {
            AmplitudeEvent("Text style shown", 62, null)
        } else if (event == UndoPressed2) {
            AmplitudeEvent("undo pressed", 62, null)
        } else if (event == EffectsPressed) {
            AmplitudeEvent("effects pressed", 62, null)
        } else if (event is EffectsSelected) {
            AmplitudeEvent(
                "effects selected",
                60,
                mapOf(
                    "effect category" to event.category,
                    "effect name" to event.name
                )
            )

        } else if (event is ReelsSelectionShown) {
            AmplitudeEvent(
                "reels selection shown",
                60,
                mapOf(
                    "template name" to event.name,
                    "premium type" to describePlanTier(event.premiumType),
                    "frames default quantity" to event.frames
                )
            )

        } else if (event is ReelsTemplateChosen) {
            // Shares the template chosen name with the TemplateChosen branch. This one adds with
            // text and omits is template animated.
            AmplitudeEvent(
                "template chosen",
                60,
                mapOf(
                    "category name" to event.category,
                    "template name" to event.name,
                    "premium type" to describePlanTier(event.premiumType),
                    "with text" to boolToYesNo(event.withText)
                )
            )

        } else if (event is ReelsMakerShown) {
            // A null context reaches the map as a null value under context, because the safe call
            // yields null.
            AmplitudeEvent(
                "reelsmaker shown",
                60,
                mapOf(
                    "template name" to event.templateName,
                    "context" to event.context?.value,
                    "premium type" to describePlanTier(event.premiumType),
                    "reel frames default quantity" to event.framesDefaultQuantity
                )
            )

        } else if (event is HowDoesSoundWorkShown) {
            AmplitudeEvent("how does sound work shown", 62, null)
        } else if (event is ReelsExportPressed) {
            // Same export pressed name as the ExportPressed branch, and no property tells the two
            // apart.
            AmplitudeEvent("export pressed", 62, null)
        } else if (event is ReelsTextChanged) {
            // The feature is fixed to reelsmaker; nothing is read from the event. The text deleted
            // branch below does the same.
            AmplitudeEvent(
                "text changed",
                60,
                mapOf("feature" to "reelsmaker")
            )

        } else if (event is ReelsTextDeleted) {
            AmplitudeEvent(
                "text deleted",
                60,
                mapOf("feature" to "reelsmaker")
            )

        } else if (event is ReelsFontCategoryShown) {
            AmplitudeEvent(
                "font category shown",
                60,
                mapOf(
                    "feature" to "reelsmaker",
                    "font category name" to event.category
                )
            )

        } else if (event is ReelsFontApplied) {
            AmplitudeEvent(
                "font applied",
                60,
                mapOf(
                    "feature" to "reelsmaker",
                    "font category name" to event.normalizedCategory,
                    "font name" to event.font
                )
            )

        } else if (event is ReelsExportShown) {
            AmplitudeEvent("export shown", 62, null)
        } else if (event is ReelsExportSuccess) {
            // Exhaustive over ReelsContext, like the EntryPoint mapping in the TemplateSuccess
            // branch, and it includes the null case.
            val context = "context" to when (event.context) {
                null -> null
                ReelsContext.MainScreen -> "main screen"
                ReelsContext.MyProjectsScreen -> "my projects"
            }
            // Carries frame counts and fonts instead of the media and edit flags that the
            // TemplateSuccess export success event sends.
            AmplitudeEvent(
                "export success",
                60,
                mapOf(
                    context,
                    "template name" to event.templateName,
                    "category name" to event.category,
                    "premium type" to describePlanTier(event.premiumType),
                    "reel frames default quantity" to event.framesDefaultQuantity,
                    "reel frames quantity" to event.framesQuantity,
                    "feature" to event.feature,
                    "font family" to event.normalizedFonts,
                    "font name" to event.fontName
                )
            )

        } else if (event == LaunchFirstTime) {
            AmplitudeEvent("launch first time", 62, null)
        } else if (event == SessionStart) {
            AmplitudeEvent("session start", 62, null)
        } else if (event is ContextShown) {
            // All three authorization branches format context with describeEntryPoint. The success
            // branch also formats the method with describeLoginMethod.
            AmplitudeEvent(
                "authorization shown",
                60,
                mapOf("context" to describeEntryPoint(event.context))
            )

        } else if (event is ContextPressed) {
            AmplitudeEvent(
                "authorization pressed",
                60,
                mapOf("context" to describeEntryPoint(event.context))
            )

        } else if (event is AuthorizationSuccess) {
            AmplitudeEvent(
                "authorization success",
                60,
                mapOf(
                    "context" to describeEntryPoint(event.context),
                    "method" to describeLoginMethod(event.method)
                )
            )

        } else if (event is PopupEvent) {
            // The survey id is checked, but the reported survey name is fixed.
            if (event is SurveyPopupShown) {
                // ensureHandled receives the survey id, and its result is not used.
                ensureHandled(event.surveyId)
                AmplitudeEvent(
                    "survey popup shown",
                    60,
                    mapOf("survey name" to "improve_lift_1")
                )

            } else if (event is SurveyPopupClosed) {
                ensureHandled(event.surveyId)
                AmplitudeEvent(
                    "survey popup closed",
                    60,
                    mapOf("survey name" to "improve_lift_1")
                )

            } else if (event is PopupPressed2) {
                ensureHandled(event.surveyId)
                AmplitudeEvent(
                    "survey popup pressed",
                    60,
                    mapOf("survey name" to "improve_lift_1")
                )

            } else {
                // A PopupEvent of any other subtype throws NoWhenBranchMatchedException instead of
                // falling through to a null result.
                throw n_2()
            }

        } else if (event is BadDeviceVideoPreview) {
            // context.value is sent rather than the context object.
            AmplitudeEvent(
                "bad device video preview error",
                60,
                mapOf("context" to event.context.value)
            )

        } else if (event is TestSplit) {
            // name and variant pass through unchanged under the test_name and variant keys.
            AmplitudeEvent(
                "test splited",
                60,
                mapOf(
                    "test_name" to event.name,
                    "variant" to event.variant
                )
            )

        } else if (event is UndoPressed) {
            // validateFeature's result is not used, and the feature string is fixed to storymaker.
            validateFeature(Feature.StoryMaker)
            AmplitudeEvent(
                "undo pressed",
                60,
                mapOf("feature" to "storymaker")
            )

        } else if (event is RedoPressed) {
            // Mirrors the undo branch above, under the redo name.
            validateFeature(Feature.StoryMaker)
            AmplitudeEvent(
                "redo pressed",
                60,
                mapOf("feature" to "storymaker")
            )

        } else if (event is Failed) {
            // "time sec" is event.time in seconds, rounded. EditorState below reports its time the
            // same way.
            AmplitudeEvent(
                "media upload failed",
                60,
                mapOf(
                    "num media" to event.remainingMedia,
                    "media type" to event.mediaTypes,
                    "time sec" to event.time.toDouble(DurationUnit.SECONDS).roundToInt(),
                    "attempt" to event.attempt,
                    "error" to event.error
                )
            )

        } else if (event is EditorState) {
            // Example of the rounding: 1500 milliseconds is 1.5 seconds, which roundToInt turns
            // into 2, while 1.4 seconds gives 1.
            AmplitudeEvent(
                "media upload success",
                60,
                mapOf("time sec" to event.time.toDouble(DurationUnit.SECONDS).roundToInt())
            )

        } else if (event is ExportTimeout) {
            // Progress is scaled by 100 before formatting and then gets "%" appended. For example,
            // a progress of 0.5 becomes 50.0, which is rounded to 50 and followed by "%".
            val processed =
                "export processing" to "${(event.progress * 100.0f).roundToInt()}%"
            // Sent as a single-entry map. A progress of 0.004 gives 0.4, which rounds to 0 and is
            // sent as 0%.
            AmplitudeEvent("export timeout", 60, mapOf(processed))

        } else if (event is Rectangle) {
            // Only two Rectangle cases are mapped: the DecodeOptions subtype, checked with is, and
            // the ByteBufferResource object, matched by equality. Any other Rectangle throws
            // NoWhenBranchMatchedException.
            when (event) {
                is DecodeOptions -> {
                    AmplitudeEvent(
                        "update app banner pressed",
                        60,
                        mapOf("answer" to boolToYesNo(event.answer))
                    )

                }
                ByteBufferResource -> {
                    AmplitudeEvent("update app banner shown", 62, null)
                }
                else -> {
                    throw n_2()
                }
            }
        } else {
            // Unmatched events end here: nothing is sent and no error is raised.
            null
        }
        // Only non-null events reach the tracker, and this cast is the one that ties logEvent to
        // the Amplitude mode.
        if (amplitudeEvent != null) {
            (this.target as AmplitudeTracker).track(amplitudeEvent)
        }
    }
}
