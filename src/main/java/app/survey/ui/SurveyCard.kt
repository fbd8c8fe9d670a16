package app.survey.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landetia.android.app.R
import survey.screen.CloseButtonDefaults
import survey.screen.SurveyContinueClicked
import survey.screen.SurveyDismissed
import survey.screen.SurveyState

/**
 * The survey pop-up's card (HomeScreenLambda's survey case): the survey picture, its title and
 * text, Start (the survey's link opens) and a close button (the survey closes untaken), each sent
 * to the survey's store through the state's sink. Its compiled form, for a state that carries
 * `actions`, is util/AppHelpersRoles.kt's SurveyDialog.
 */
@Composable
fun SurveyCard(state: SurveyState) {
    val shape = RoundedCornerShape(12.dp)
    Box(Modifier.fillMaxWidth().clip(shape).background(Color.White, shape)) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.image_survey), "Survey image", Modifier.fillMaxWidth().aspectRatio(2f))
            val textModifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 24.dp)
            Text(
                stringResource(R.string.survey_title), textModifier, Color.Black, 20.sp,
                fontWeight = FontWeight.Black, textAlign = TextAlign.Center,
            )
            Text(
                stringResource(R.string.survey_description), textModifier, Color.Black, 16.sp,
                fontWeight = FontWeight.Normal, textAlign = TextAlign.Center,
            )
            Button({ state.sink.invoke(SurveyContinueClicked) }, textModifier) {
                Text(stringResource(R.string.survey_start_button), fontSize = 16.sp, fontWeight = FontWeight(590))
            }
        }
        // The close button's content is the survey's own close icon (CloseButtonDefaults).
        IconButton({ state.sink.invoke(SurveyDismissed) }, Modifier.align(Alignment.TopEnd).padding(4.dp),
            content = CloseButtonDefaults.closeButtonStyle as @Composable () -> Unit)
    }
}
