/*
 * One constructor fills four untyped argument slots, a changed-flags int and an id; invoke, called
 * with a Composer and an int it ignores, switches on the id, casts each slot to the parameter type
 * of that id's composable and calls it with the slots in order, the composer and the updated
 * flags. Nothing is checked at construction, so a creator must choose the id whose target matches
 * its arguments; a mismatched non-null slot fails with ClassCastException only when invoke runs.
 * Ids 0 to 19 have their own cases; 20 and every other value fall to the default.
 */
package dispatch;

import app.analytics3.AppHelpersKt;
import quiz.questions.QuestionWithAnswers;
import app.bridge.ScrollController;
import app.category.AnswerWithText;
import app.category.MultiChoiceQuestion;
import app.category.SingleChoiceQuestion;
import app.color.ColorValue;
import app.work.CommonUtils;
import app.editor.MediaStateRenderer;
import app.editor.menu.Session2;
import app.editor.state.EditorState2;
import app.editor3.EditorRepository;
import app.editor5.EditorUiState;
import app.editor5.StoriesMakerComposables;
import app.effects.EffectsMenuContent;
import app.egl.PluginHost;
import app.flow8.InAppUpdateContent;
import app.flow8.PaywallStateHolder;
import app.font.model.CropMask;
import app.format.PaddingProvider;
import app.functional.ComposeHelpers;
import app.gallery.LoadedState;
import app.list.ListState;
import app.loader.MediaLoader;
import app.media13.EffectType;
import app.onboarding.QuestionnaireScreens;
import app.reel.sink.Sink;
import app.review.SwatchRowKt;
import app.search.UnsplashComposables;
import app.settings.SettingsScreenKt;
import app.settings.SettingsState;
import app.signin.style.SignInColors;
import app.signin.style.SignInIcons;
import app.signin.style.SignInTexts;
import app.ui.common.AppUtilsKt;
import app.ui.paywall.PaywallComposablesKt;
import app.ui.progress.ExportOutcome;
import app.ui.progress.ProgressIndicatorHost;
import app.ui.state.SearchStateHolder;
import app.ui.util.UiHelpers;
import app.ui4.BlurHashRepository;
import app.ui4.ConfirmDialogController;
import app.ui4.DialogCallbacks;
import app.ui4.StateHolder;
import app.ui4.TextInputDialogKt;
import app.unsplash.model.UnsplashPhoto;
import app.update.AllocateBuffersContinuation;
import app.update.UpdateState;
import app.util.AppHelpers;

import app.barcode.BarcodeWriterBase;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import options.AnswerList;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

import reels.ReelComposables;

import selection2.SelectorUi;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes one of many composables with its four captured arguments, chosen by id.
public final class BatchLambda implements Function2 {

    /**
     * Chooses the case in invoke; the constructor stores any int without a range check.
     */
    public final int id;
    /**
     * Slots first to fourth map to the target's first four parameters in that order in every case.
     */
    public final Object first;
    public final Object second;
    /**
     * Changed flags of the original call; every case sends changed | 1 through updateChangedFlags,
     * so 8 becomes 9 before the update.
     */
    public final int changed;
    public final Object third;
    public final Object fourth;

    /**
     * Takes the changed flags before the id, so new BatchLambda(a, b, c, d, 4, 6) selects case 6
     * with flags 4, not the reverse.
     */
    public BatchLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.id = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
    }

    /**
     * Each case unboxes the second argument but discards it, and returns Unit after its composable
     * returns; a null second argument throws NullPointerException on the unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // signInLayout gets colors, texts and icons from the first three slots and a
                // ComposableLambda from the fourth.
                AppHelpers.signInLayout((SignInColors) this.first, (SignInTexts) this.second, (SignInIcons) this.third, (ComposableLambda) this.fourth, composer, flags);
                return Unit.INSTANCE;
            // Id 1 expects a Modifier then three Function0 values; reading the last two into
            // locals first does not change the slot order.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = (Function0) this.third;
                Function0 function02 = (Function0) this.fourth;
                UiHelpers.actionButtons((Modifier) this.first, (Function0) this.second, function0, function02, composer2, flags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // reelsScreen takes a Flow, a StateHolder, DialogCallbacks and a
                // ConfirmDialogController, passed straight through in slot order.
                ReelComposables.reelsScreen((Flow) this.first, (StateHolder) this.second, (DialogCallbacks) this.third, (ConfirmDialogController) this.fourth, composer3, flags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Session2 session2 = (Session2) this.first;
                EditorState2 editorState2 = (EditorState2) this.third;
                Function1 function12 = (Function1) this.fourth;
                // The Modifier sits in the second slot here, after the Session2, unlike ids 1 and
                // 17 where it comes first.
                AppHelpersKt.sessionEditor(session2, (Modifier) this.second, editorState2, function12, composer4, flags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PaywallStateHolder paywallStateHolder = (PaywallStateHolder) this.third;
                Function0 function03 = (Function0) this.fourth;
                // updatePrompt receives the UpdateState, the AllocateBuffersContinuation, the
                // PaywallStateHolder and a Function0, in slot order.
                InAppUpdateContent.updatePrompt((UpdateState) this.first, (AllocateBuffersContinuation) this.second, paywallStateHolder, function03, composer5, flags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Flow flow = (Flow) this.third;
                PaddingProvider paddingProvider = (PaddingProvider) this.fourth;
                // settingsScreen takes its Flow in the third slot and a PaddingProvider in the
                // fourth, after the state and the Modifier.
                SettingsScreenKt.settingsScreen((SettingsState) this.first, (Modifier) this.second, flow, paddingProvider, composer6, flags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function13 = (Function1) this.second;
                Function0 function04 = (Function0) this.third;
                Modifier modifier2 = (Modifier) this.fourth;
                // Worked example: slots (s, f, g, m) with id 6 call textInputDialog(s, f, g, m,
                // composer, flags); the String cast lets a null first slot through.
                TextInputDialogKt.textInputDialog((String) this.first, function13, function04, modifier2, composer7, flags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // render takes two Strings then two Function0 values, so ids 6 and 7 both need a
                // String first but differ from the second slot on.
                BarcodeWriterBase.render((String) this.first, (String) this.second, (Function0) this.third, (Function0) this.fourth, composer8, flags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AnswerList answerList = (AnswerList) this.third;
                Sink sink = (Sink) this.fourth;
                // Ids 8 and 9 both use MultiChoiceQuestion, in the second slot for 8 and the first
                // slot for 9.
                ComposeHelpers.multiChoiceAnswer((AnswerWithText) this.first, (MultiChoiceQuestion) this.second, answerList, sink, composer9, flags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Ids 9 and 10 share the layout question, QuestionWithAnswers, Sink, Function0 and
                // differ only in the question type of the first slot.
                ComposeHelpers.multiChoiceQuestion((MultiChoiceQuestion) this.first, (QuestionWithAnswers) this.second, (Sink) this.third, (Function0) this.fourth, composer10, flags10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // singleChoiceQuestion is on QuestionnaireScreens, while the multi-choice targets
                // of ids 8 and 9 are on ComposeHelpers.
                QuestionnaireScreens.singleChoiceQuestion((SingleChoiceQuestion) this.first, (QuestionWithAnswers) this.second, (Sink) this.third, (Function0) this.fourth, composer11, flags11);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // galleryGrid takes the Modifier last, in the fourth slot.
                CommonUtils.galleryGrid((LoadedState) this.first, (ListState) this.second, (MediaLoader) this.third, (Modifier) this.fourth, composer12, flags12);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // unsplashGrid expects the Modifier second and the Function1 in the fourth slot.
                UnsplashComposables.unsplashGrid((SearchStateHolder) this.first, (Modifier) this.second, (ImmutableList) this.third, (Function1) this.fourth, composer13, flags13);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags14 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Integer num = (Integer) this.fourth;
                // The fourth slot is cast to Integer, so a null there reaches photoThumbnail as
                // null; any other non-Integer value fails the cast.
                AppUtilsKt.photoThumbnail((UnsplashPhoto) this.first, (BlurHashRepository) this.second, (Modifier) this.third, num, composer14, flags14);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags15 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function14 = (Function1) this.fourth;
                // Id 14 shares Session2 in the first slot with id 3, but its Modifier is third and
                // it needs an EditorRepository second.
                MediaStateRenderer.renderMedia((Session2) this.first, (EditorRepository) this.second, (Modifier) this.third, function14, composer15, flags15);
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags16 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function15 = (Function1) this.fourth;
                // ImmutableList sits in the first slot here but in the third slot for case 12.
                SelectorUi.cropSelector((ImmutableList) this.first, (CropMask) this.second, (Modifier) this.third, function15, composer16, flags16);
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags17 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ExportOutcome exportOutcome = (ExportOutcome) this.first;
                Function0 function08 = (Function0) this.third;
                Function0 function05 = (Function0) this.fourth;
                // exportResult takes the ExportOutcome first, the Modifier second and two
                // Function0 values last.
                PaywallComposablesKt.exportResult(exportOutcome, (Modifier) this.second, function08, function05, composer17, flags17);
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags18 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function06 = (Function0) this.third;
                Function0 function07 = (Function0) this.fourth;
                // renderHost puts the Modifier first and a PluginHost second, with two Function0
                // values after them, like id 1 apart from the second slot.
                ProgressIndicatorHost.renderHost((Modifier) this.first, (PluginHost) this.second, function06, function07, composer18, flags18);
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags19 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function16 = (Function1) this.fourth;
                // effectsMenu takes an EffectType, a PersistentList, a Modifier and a Function1,
                // in that order.
                EffectsMenuContent.effectsMenu((EffectType) this.first, (PersistentList) this.second, (Modifier) this.third, function16, composer19, flags19);
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags20 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Cases 18 and 19 both expect PersistentList in the second slot. Their first, third and
                // fourth slots differ.
                SwatchRowKt.swatchRow((ColorValue) this.first, (PersistentList) this.second, (ScrollController) this.third, (Function1) this.fourth, composer20, flags20);
                return Unit.INSTANCE;
            default:
                // Reached for id 20 and for every id outside 0 to 19, including negatives, so an
                // unknown id renders storiesMaker rather than failing.
                Composer composer21 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags21 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Flow flow2 = (Flow) this.third;
                Function1 function17 = (Function1) this.fourth;
                StoriesMakerComposables.storiesMaker((EditorUiState) this.first, (Modifier) this.second, flow2, function17, composer21, flags21);
                return Unit.INSTANCE;
        }
    }
}
