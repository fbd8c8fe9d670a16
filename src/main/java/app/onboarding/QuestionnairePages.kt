package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.border
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.category.Answer
import app.category.ImageAnswer
import app.category.VideoQuestion
import app.processing.Cancel
import app.processing.Next
import app.processing.Select
import app.processing.Unselect
import app.reel.sink.Sink
import buttons.TwoButtonBar
import com.landetia.android.app.R
import quiz.questions.QuestionWithAnswers

/** A questionnaire page's title: 32 sp, white, letter spacing 0.32 (the compiled form's q_2.p). */
@Composable
fun QuestionTitle(text: String, modifier: Modifier) {
    Text(text, modifier, style = TextStyle(color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.32.sp))
}

/** Back: the previous question, or out of the questionnaire from the first. */
fun Sink.back() = invoke(Cancel)

/** The system back on the questionnaire: as [back]. */
fun Sink.onBackPressed() = invoke(Cancel)

/** The promotion shown after an answer is closed: on to the next question. */
fun Sink.onPromotionClosed() = invoke(Next)

/** An answer's image pressed: chosen, or let go if it was chosen ([selected]). */
fun Sink.onImageClicked(answer: ImageAnswer, selected: Boolean) =
    invoke(if (selected) Unselect(Answer(answer.answer)) else Select(Answer(answer.answer)))

/** An answer chosen, or let go if it was chosen; one that allows a single answer lets the others go. */
fun Sink.onAnswerClicked(answer: String, questionWithAnswers: QuestionWithAnswers, allowMultiple: Boolean) {
    val chosen = Answer(answer)
    if (chosen in questionWithAnswers.answers) {
        invoke(Unselect(chosen))
    } else {
        if (!allowMultiple) questionWithAnswers.answers.forEach { invoke(Unselect(it)) }
        invoke(Select(chosen))
    }
}

/** One answer of a text question: its title, ringed once chosen. */
@Composable
fun AnswerRow(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(7.dp))
            .border(2.dp, if (selected) Color(0xFF38A58F) else Color.White.copy(alpha = .5f), RoundedCornerShape(7.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        color = Color.White,
    )
}

/** The video at [uri], muted and looping, over its [placeholder] picture (shown until the video's first frame). */
@Composable
fun LoopingVideo(uri: String, placeholder: Int?, modifier: Modifier) {
    val context = LocalContext.current
    val player = remember(uri) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(uri))
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 0f
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    Box(modifier) {
        if (placeholder != null) {
            Image(painterResource(placeholder), null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        }
        AndroidView(
            factory = {
                PlayerView(it).apply {
                    useController = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    setShutterBackgroundColor(android.graphics.Color.TRANSPARENT)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { it.player = player },
        )
    }
}

/** A video question: its title, the template it asks about (its video over its placeholder), its answers, back and next. */
@Composable
fun questionContent(
    question: VideoQuestion,
    questionWithAnswers: QuestionWithAnswers,
    sink: Sink,
    onNext: () -> Unit,
) {
    Box {
        Column(Modifier.padding(bottom = 120.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            QuestionTitle(question.text.asString(), Modifier.padding(horizontal = 30.dp))
            LoopingVideo(
                question.content.video,
                question.content.placeholder,
                Modifier.fillMaxWidth().weight(1f).padding(horizontal = 30.dp),
            )
            question.answers.forEach { answer ->
                AnswerRow(answer.text.asString(), Answer(answer.answer) in questionWithAnswers.answers) {
                    sink.onAnswerClicked(answer.answer, questionWithAnswers, false)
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
