/*
 * Builds the body of an album picker sheet: a semibold title row above a lazy list whose items
 * come from LazyImageList, given the albums, covers, colors, enabled flag, dismiss action and
 * contentBuilder. The list content is cached with remember and only rebuilt when an input changes,
 * and the list's height is capped so the title stays in view.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.AlbumSelectionSheetContent(
    textColor: Color,
    context: Context,
    dismissAction: () -> Unit,
    accentColor: Color,
    enabled: Boolean,
    backgroundColor: Color,
    albums: ArrayList<*>,
    albumCovers: Map<*, *>,
    contentBuilder: (Any?) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        Text(
            "选择相册",
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp)
        )

        // All nine inputs are remember keys, so a caller passing new lambda instances on each
        // recomposition makes this block rerun every time.
        val listContent = remember(
            context, dismissAction, textColor, accentColor, enabled,
            backgroundColor, albums, albumCovers, contentBuilder
        ) {
            LazyImageList(
                textColor, accentColor, backgroundColor,
                context,
                albums, albumCovers, dismissAction,
                contentBuilder, enabled
            )
        }

        // weight with fill = false lets the list shrink to fit its content but never grow past the
        // height left under the title.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .padding(bottom = 16.dp),
            content = listContent
        )
    }
}
