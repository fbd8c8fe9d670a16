/*
 * Renders a single-choice onboarding question as a two-column grid of selectable images with a
 * back/next bar laid over the bottom. questionScreen lays out the title and grid, and each cell
 * goes through imageChoice, which reads selection from the passed answer list and sends clicks to
 * the Sink together with the cell's current selected state. selectableImage only draws the image
 * with an animated border and reports taps. No selection state is kept here; a new answer list
 * passed in is what changes borders and the next button.
 */
package app.onboarding

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import quiz.questions.QuestionWithAnswers
import buttons.TwoButtonBar
import com.landetia.android.app.R
import app.category.Answer
import app.category.ImageAnswer
import app.category.SingleChoiceQuestion
import selection.AnswerList
import app.reel.sink.Sink
import theme.rippleColor

/**
 * One spring spec shared by every image border so all cells animate alike.
 */
private val borderAnimationSpec = spring<Color>(stiffness = 400f)
private val selectedBorderColor = Color(0xFF38A58F)

@Composable
fun imageChoice(
    answer: ImageAnswer,
    answerList: AnswerList,
    sink: Sink,
) {
    // Selection is found by wrapping the answer value in a new Answer, so it depends on Answer
    // equality with the list entries.
    val selected = answerList.contains(Answer(answer.answer))
    val asset = answer.image.value
    val painter = painterResource(asset)
    // For a 300×200 image the ratio is 1.5, so a cell as wide as its grid column gets a height of
    // two thirds of that width.
    val aspectRatio = painter.intrinsicSize.width / painter.intrinsicSize.height
    val itemModifier = Modifier.aspectRatio(aspectRatio, matchHeightConstraintsFirst = false)
    // Keyed on selected, so the lambda passes the state before the tap and the sink decides what
    // the tap does.
    val onClick = remember(sink, selected, answer) { { sink.onImageClicked(answer, selected) } }
    selectableImage(
        painter = painter,
        modifier = itemModifier,
        selected = selected,
        onClick = onClick,
    )
}

@Composable
fun selectableImage(
    painter: Painter,
    modifier: Modifier,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The click lambda reads through this state, so taps always reach the newest onClick even if
    // the clickable is not rebuilt.
    val currentOnClick by rememberUpdatedState(onClick)
    // Fading to transparent rather than dropping the border keeps the 2dp width, so cells do not
    // shift when selection changes.
    val borderColor by animateColorAsState(
        targetValue = if (selected) selectedBorderColor else Color.Transparent,
        animationSpec = borderAnimationSpec,
        label = "QuestionnaireImage.borderColor",
    )
    // Order matters: the border is outside the 4dp padding, while clip and clickable apply inside
    // it, so the ripple and touch area follow the rounded image only.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .border(2.dp, borderColor, RoundedCornerShape(7.dp))
            .padding(4.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.rippleColor),
                role = Role.Button,
                onClick = { currentOnClick() },
            ),
    )
}

@Composable
fun questionScreen(
    question: SingleChoiceQuestion,
    questionWithAnswers: QuestionWithAnswers,
    sink: Sink,
    onNext: () -> Unit,
) {
    val horizontalPadding = 30.dp
    val verticalPadding = 4.dp
    Box {
        Column {
            QuestionTitle(
                question.text.asString(),
                Modifier.padding(start = horizontalPadding, end = horizontalPadding, bottom = verticalPadding),
            )
            // Hoisted so the effect below scrolls the same grid that is drawn.
            val gridState = rememberLazyGridState()
            // Bring the first already selected answer into view when the question changes
            LaunchedEffect(question) {
                // indexOfFirst gives -1 when nothing is picked, hence the check; if only the third
                // answer is chosen, index 2 is scrolled to the top.
                val firstSelected = question.answers.indexOfFirst {
                    questionWithAnswers.answers.contains(Answer(it.answer))
                }
                if (firstSelected >= 0) {
                    gridState.scrollToItem(firstSelected)
                }
            }
            // The 164dp bottom padding lets the last row scroll clear of the button bar, which is
            // drawn later in the Box and sits on top of the grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(
                    start = horizontalPadding,
                    top = verticalPadding,
                    end = horizontalPadding,
                    bottom = 164.dp,
                ),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp),
            ) {
                items(question.answers) { answer ->
                    imageChoice(answer, questionWithAnswers.answers, sink)
                }
            }
        }
        // Only enables the next button; back stays enabled even with no answer chosen.
        val buttonsVisible = questionWithAnswers.answers.isNotEmpty()
        // Remembered so the bar gets the same lambda instances while sink and onNext stay
        // unchanged.
        val onBack = remember(sink) { { sink.back() } }
        val onNextClick = remember(onNext) { { onNext() } }
        TwoButtonBar(
            modifier = Modifier.align(Alignment.BottomCenter),
            firstButtonLabel = stringResource(R.string.back),
            secondButtonLabel = stringResource(R.string.next),
            secondButtonEnabled = buttonsVisible,
            onFirstButtonClick = onBack,
            onSecondButtonClick = onNextClick,
        )
    }
}
