/*
 * Builds the inner content of a row-based button as a composable lambda object: while analysis is
 * running it shows a small spinner tinted with the given color, a 12dp gap and a status label, and
 * otherwise a single larger bold label.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class BatchCompletionButtonContent(private val color: Long, private val isAnalyzing: Boolean) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(row: RowScope) {
        // The flag comes from the constructor, so the layout switches only when a new instance is
        // passed in.
        if (isAnalyzing) {
            // color holds the packed Color value
            CircularProgressIndicator(Modifier.size(24.dp), Color(color.toULong()), strokeWidth = 2.dp)
            Spacer(Modifier.width(12.dp))
            Text("正在分析相似照片...", fontSize = 16.sp, fontWeight = FontWeight.Medium)
        } else {
            Text("再来一组", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
    }
}
