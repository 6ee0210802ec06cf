/*
 * Renders one of two small dialog pieces, chosen by variant. Variant 0 decorates a text field: it
 * draws a placeholder behind the field's content while the String held in stateHolder is empty.
 * Any other variant shows how long ago the StorageScanResult held in stateHolder was scanned.
 * Because one class serves both cases, stateHolder's value type must match the variant, or the
 * casts throw.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drameza.v3.data.model.StorageScanResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class DialogSectionContent(private val textColor: Color, private val stateHolder: State<*>, private val variant: Int) {
    // variant 0: 图集名称输入框的占位提示；其他: 上次扫描时间
    @Composable
    operator fun invoke(argument: Any?) {
        when(variant){
            0 -> {
                // For variant 0, the argument must be the inner text field composable. It is
                // called after the placeholder, so the field draws on top of it.
                val innerTextField = argument as @Composable () -> Unit
                Box(contentAlignment = Alignment.Center) {
                    if ((stateHolder.value as String).isEmpty()) {
                        Text(
                            text = "输入图集名称",
                            color = textColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    innerTextField()
                }
            }
            else -> {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

                    Spacer(modifier = Modifier.height(16.dp))

                    val r = stateHolder.value as StorageScanResult
                    val diff =
                        System.currentTimeMillis() - r.scanTimestamp
                    // Thresholds are in milliseconds, and the counts come from integer division.
                    // For example, a diff of 7,500,000 fails the minute check and gives 7500000 /
                    // 3600000 = 2, so "2 小时前". A timestamp in the future makes diff negative and
                    // shows 刚刚. A diff of a week or more falls back to an absolute month-day time.
                    val relTime = when {
                        diff < 60000 -> "刚刚"
                        diff < 3600000 -> "${diff / 60000} 分钟前"
                        diff < 86400000 -> "${diff / 3600000} 小时前"
                        diff < 604800000 -> "${diff / 86400000} 天前"
                        else -> SimpleDateFormat(
                            "MM-dd HH:mm",
                            Locale.getDefault()
                        ).format(Date(r.scanTimestamp))
                    }

                    Text(
                        text = "上次扫描 · $relTime",
                        color = textColor.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
