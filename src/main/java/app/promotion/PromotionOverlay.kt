package app.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.category.Question
import app.onboarding.LoopingVideo
import app.processing.PromotionState
import app.theme.accent
import com.landetia.android.app.R
import options.ItemList

/**
 * The promotion shown once [question] is answered: its entry of [promotion] (the split test's feature videos), its
 * video once had, with Next, which [onClose] takes. A question with no entry closes it at once.
 */
@Composable
fun PromotionOverlay(promotion: ItemList<PromotionState>, question: Question, onClose: () -> Unit) {
    val close by rememberUpdatedState(onClose)
    val entry = promotion.firstOrNull { it.category == question }
    if (entry == null) {
        LaunchedEffect(question) { close() }
        return
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The video comes once the remote asset is had (UpdatePromotionState with its uri).
        entry.uri?.let { LoopingVideo(it, null, Modifier.fillMaxSize().padding(bottom = 120.dp)) }
        Button(onClick = { close() }, modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(30.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.accent)) {
            Text(stringResource(R.string.next))
        }
    }
}
