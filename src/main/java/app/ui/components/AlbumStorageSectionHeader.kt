package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drameza.v3.data.model.StorageScanResult

/** The heading above the statistics page's album list, with the number of albums. */
internal fun AlbumStorageSectionHeader(
    borderColor: Long, textColor: Long, scanResult: State<StorageScanResult>,
): @Composable LazyItemScope.() -> Unit = {
    Text(
        "相册占用 · ${scanResult.value.albumStorageList.size} 个相册",
        color = Color(textColor.toULong()),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 4.dp),
    )
}
