/*
 * Shows one question as a title over a scrolling list of answer rows, with a back and next bar
 * laid over the bottom of the list. The choices live in questionWithAnswers, not in this screen:
 * each row is drawn as selected when its answer is in that set, and a tap goes to the sink through
 * onAnswerClicked together with allowMultiple. Next is enabled only once at least one answer is
 * chosen and then calls onNext.
 */
package app.multichoice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.category.Answer
import app.category.MultiChoiceQuestion
import app.onboarding.AnswerRow
import app.onboarding.QuestionTitle
import app.onboarding.back
import app.onboarding.onAnswerClicked
import app.reel.sink.Sink
import buttons.TwoButtonBar
import com.landetia.android.app.R
import quiz.questions.QuestionWithAnswers

/**
 * A question answered by text answers, one or (allowMultiple) several: its title, the answers, back and next,
 * which is on once an answer is chosen (the compiled form's ComposeHelpers.QuestionScreen).
 */
@Composable
fun QuestionScreen(question: MultiChoiceQuestion, questionWithAnswers: QuestionWithAnswers, sink: Sink, onNext: () -> Unit) {
    // The Box lets the button bar sit on top of the column, aligned to its bottom center.
    Box {
        Column {
            QuestionTitle(question.text.asString(), Modifier.padding(start = 30.dp, end = 30.dp, bottom = 4.dp))
            val listState = rememberLazyListState()
            // The first chosen answer is brought into view when the question changes.
            LaunchedEffect(question) {
                // indexOfFirst gives -1 when nothing is chosen, so no scroll happens; with answers
                // 2 and 5 chosen, the list scrolls to 2.
                val firstSelected = question.answers.indexOfFirst { Answer(it.answer) in questionWithAnswers.answers }
                if (firstSelected >= 0) listState.scrollToItem(firstSelected)
            }
            // The 164 dp bottom padding lets the last rows scroll up past the bar that covers the
            // bottom of the list.
            LazyColumn(Modifier.fillMaxSize(), listState, PaddingValues(top = 4.dp, bottom = 164.dp)) {
                items(question.answers) { answer ->
                    AnswerRow(answer.text.asString(), Answer(answer.answer) in questionWithAnswers.answers) {
                        // allowMultiple is passed on, so the choosing rule for one or several
                        // answers is applied in onAnswerClicked, not here.
                        sink.onAnswerClicked(answer.answer, questionWithAnswers, question.allowMultiple)
                    }
                }
            }
        }
        TwoButtonBar(
            modifier = Modifier.align(Alignment.BottomCenter),
            firstButtonLabel = stringResource(R.string.back),
            secondButtonLabel = stringResource(R.string.next),
            secondButtonEnabled = questionWithAnswers.answers.isNotEmpty(),
            onFirstButtonClick = { sink.back() },
            onSecondButtonClick = onNext,
        )
    }
}
