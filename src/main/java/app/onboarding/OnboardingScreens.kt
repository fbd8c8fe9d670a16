/*
 * Renders the onboarding flow in Compose. OnboardingScreen crossfades between a loading spinner
 * and the question pager based on the state's class, and sends back presses to the state's sink.
 * In the ready state, PromotionScreen draws a row of progress dots above the current question and
 * picks a question composable by question type. After an answer, it either shows a promotion
 * overlay or sends Next to the sink. Overlay visibility is local composable state that resets
 * whenever the current page changes.
 */
package app.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.analytics.OnboardingPageViewed
import app.analytics.PageIndex
import app.category.ListQuestion
import app.category.MultiChoiceQuestion
import app.category.SingleChoiceQuestion
import app.category.VideoQuestion
import app.listquestion.QuestionNextButton
import app.multichoice.QuestionScreen
import app.processing.Ready as AnalyzingSource
import app.processing.Loading
import app.processing.OnboardingState as OnboardingUiState
import app.processing.Next
import app.promotion.PromotionOverlay
import quiz.questions.QuestionWithAnswers as QuestionAndAnswerSink
import app.reel.sink.Sink
import app.theme.accent
import app.ui.FadeInVisibility
import com.landetia.android.app.compose.components.ReportOnLaunch

/**
 * Dispatches on the runtime type of the question, and only the list branch does not receive the
 * whole question-and-answer object. The same onQuestionAnswered callback goes to every branch, so
 * the caller decides what follows an answer.
 */
@Composable
fun PromotionContent(
    questionAndAnswerSink: QuestionAndAnswerSink,
    onboardingSink: Sink,
    onQuestionAnswered: () -> Unit,
) {
    when (val questionimpl = questionAndAnswerSink.question) {
        is ListQuestion -> QuestionNextButton(questionimpl, onboardingSink, onQuestionAnswered)
        is MultiChoiceQuestion -> QuestionScreen(questionimpl, questionAndAnswerSink, onboardingSink, onQuestionAnswered)
        is SingleChoiceQuestion -> questionScreen(questionimpl, questionAndAnswerSink, onboardingSink, onQuestionAnswered)
        is VideoQuestion -> questionContent(questionimpl, questionAndAnswerSink, onboardingSink, onQuestionAnswered)
    }
}

@Composable
fun ToggleScreen(sharedFlow: Loading) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Kept in remember so recompositions do not reset it. The Unit key means the effect below
        // runs once each time this screen enters composition.
        var toggleState by remember { mutableStateOf(false) }
        // Flip the flag once so the content animates in
        LaunchedEffect(Unit) {
            toggleState = true
        }
        FadeInVisibility(visible = toggleState) {
            CircularProgressIndicator()
        }
    }
}

@Composable
fun PagerWithContent(
    state: AnalyzingSource,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.systemBarsPadding(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // currentPage is one-based: for index 2 it passes 3, which fills the first three dots.
            PagingIndicators(
                pagesCount = state.questions.size,
                currentPage = state.questions.index.toInt() + 1,
                modifier = Modifier
                    .padding(top = 24.dp),
            )
            Spacer(Modifier.height(24.dp))
            // weight(1f) gives this box all the height left in the Column after the dots and the
            // 24dp spacer, so the question content fills the rest of the screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                content()
            }
        }
    }
}

@Composable
fun OnboardingScreen(
    state: OnboardingUiState,
) {
    // rememberUpdatedState lets the BackHandler lambda, created once, call the sink of the latest
    // state rather than the one captured at first composition.
    val sink by rememberUpdatedState(state.sink)
    BackHandler { sink.onBackPressed() }
    // contentKey is the state's class, so only a switch between Loading and Ready crossfades. A
    // new Ready instance for another question recomposes in place without a fade.
    AnimatedContent(
        targetState = state,
        modifier = Modifier.fillMaxSize(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "OnboardingScreen",
        contentKey = { it::class },
    ) { targetState ->
        when (targetState) {
            is Loading -> ToggleScreen(targetState)
            is AnalyzingSource -> PromotionScreen(targetState, sink)
        }
    }
}

@Composable
fun PagingIndicators(
    pagesCount: Int,
    currentPage: Int,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
    ) {
        // Dot i is active when i + 1 <= currentPage. With 5 pages and currentPage 3, dots 0 to 2
        // are filled and dots 3 and 4 show only their border.
        for (i in 0 until pagesCount) {
            PagingIndicatorItem(
                modifier = Modifier
                    .size(6.dp),
                active = i + 1 <= currentPage,
            )
            // Spacers go only between dots, so 5 dots get 4 gaps.
            if (i + 1 != pagesCount) {
                Spacer(Modifier.width(16.dp))
            }
        }
    }
}

@Composable
fun PagingIndicatorItem(
    active: Boolean,
    modifier: Modifier,
) {
    // Active dots are filled and ringed with the accent color. Inactive dots have a transparent
    // fill with a half-transparent white ring. Both colors animate with the same spring, so fill
    // and ring change together.
    val background by animateColorAsState(
        targetValue = if (active) {
            activeDot
        } else {
            Color.Transparent
        },
        animationSpec = animationSpec,
        label = "PagingIndicatorItem.background",
    )
    val border by animateColorAsState(
        targetValue = if (active) {
            activeDot
        } else {
            inactiveDotBorder
        },
        animationSpec = animationSpec,
        label = "PagingIndicatorItem.border",
    )
    Box(
        modifier = modifier
            .border(width = 1.dp, color = border, shape = CircleShape)
            .background(color = background, shape = CircleShape),
    )
}

@Composable
fun PromotionScreen(
    state: AnalyzingSource,
    platformContentSink: Sink,
) {
    // Both values are refreshed from each new state. currentPage keys the reset effect below, and
    // pageIndex goes to ReportOnLaunch with an OnboardingPageViewed event.
    val currentPage by rememberUpdatedState(state.questions.current)
    val pageIndex by rememberUpdatedState(PageIndex(state.questions.index.toInt()))
    ReportOnLaunch(pageIndex) { OnboardingPageViewed(pageIndex) }

    var isPromotionVisible by remember { mutableStateOf(false) }
    // Hides the overlay whenever the current page changes, so each new question starts with its
    // content shown. onClose only notifies the sink and does not clear this flag.
    LaunchedEffect(currentPage) {
        isPromotionVisible = false
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        if (isPromotionVisible) {
            // If the flag is set but promotionState is null, the box renders nothing.
            state.promotionState?.let { promotion ->
                PromotionOverlay(
                    promotion,
                    currentPage.question.question,
                    onClose = { platformContentSink.onPromotionClosed() },
                )
            }
        } else {
            PagerWithContent(state) {
                PromotionContent(currentPage, platformContentSink) {
                    // Answering opens the overlay when a promotion exists; otherwise it goes on to
                    // the next question.
                    if (state.promotionState != null) {
                        isPromotionVisible = true
                    } else {
                        platformContentSink(Next)
                    }
                }
            }
        }
    }
}

/**
 * StiffnessMediumLow makes the dot color change softer than the default spring.
 */
val activeDot = Color.accent

val inactiveDotBorder = Color.White.copy(alpha = .5f)

val animationSpec = spring<Color>(
    stiffness = Spring.StiffnessMediumLow,
)
