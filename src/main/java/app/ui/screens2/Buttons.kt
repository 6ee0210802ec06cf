/*
 * Draws the statistics page and its building blocks. actionButton collects the scan controller's
 * two flows as state, remembers a progress value and an animated storage ratio, and passes them
 * with the page colors to StorageScanContent, which fills the LazyColumn. The colors travel as
 * packed longs. Button shows and starts a scan, ImageVectorButton shows one figure, and
 * colorIndicator and indicatorBar draw the legend dots and the bars.
 */
package app.ui.screens2

import android.text.format.Formatter
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.album.StorageScanController
import app.theme.AppColors

/** The statistics page (STATISTICS): the storage scan and its pieces. */
object Buttons {
    @JvmStatic
    @JvmName("actionButton")
    @Composable
    fun ActionButton(onBack: () -> Any?) {
        val colors = infoPageColors()
        val context = LocalContext.current
        // The controller is fetched through getInstance once and remembered, so recomposition does
        // not fetch it again.
        val controller = remember { StorageScanController.getInstance(context) }
        val scope = rememberCoroutineScope()
        val isScanning = controller.isScanning.collectAsState()
        val scanResult = controller.result.collectAsState()
        val progress = remember { mutableFloatStateOf(0f) }
        // The ratio animation starts from the ratio in the result seen at first composition; later
        // results do not reset that start.
        val ratio = remember { Animatable(scanResult.value.imageStorageRatio) }
        // The content lambda runs in a column scope, which lets the list take weight(1f), the
        // height left inside the scaffold.
        InfoPageScaffold("统计", 23, onBack) {
            // Each color goes to StorageScanContent as the Long of its packed value; one of them
            // is the text color at 10% alpha.
            LazyColumn(
                Modifier.fillMaxWidth().weight(1f),
                content = StorageScanContent(
                    AppColors.accent.value.toLong(), colors.secondary.value.toLong(), context, scope, controller,
                    LocalDensity.current.density, ratio, colors.card.value.toLong(), true, isScanning,
                    colors.text.copy(alpha = 0.1f).value.toLong(), colors.text.value.toLong(), scanResult, progress,
                ),
            )
        }
    }

    /** The scan button: spinning icon and "扫描中..." while [isScanning]. */
    @JvmStatic
    @JvmName("Button")
    @Composable
    fun Button(isScanning: Boolean, hasScanned: Boolean, color: Color, onClick: () -> Unit) {
        // The icon turns only while a scan runs.
        val rotation = remember { Animatable(0f) }
        // The effect restarts whenever isScanning changes: the running loop is cancelled, and the
        // new run either spins again or snaps back to 0.
        LaunchedEffect(isScanning) {
            if (isScanning) {
                // Each turn animates from 0 to 360 degrees in 1000 ms at constant speed, then
                // jumps back to 0. That angle looks the same as 360, so the spin shows no seam.
                while (true) {
                    rotation.animateTo(360f, tween(1000, easing = LinearEasing))
                    rotation.snapTo(0f)
                }
            } else {
                rotation.snapTo(0f)
            }
        }
        // The button is disabled while scanning, so taps do nothing during a scan.
        androidx.compose.material3.Button(
            onClick = onClick,
            enabled = !isScanning,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = color, contentColor = Color.White),
        ) {
            // The content class is called directly: the compiled class has no plain Function3 bridge.
            ScanButtonContent(isScanning, hasScanned, rotation.asState()).invoke(this)
        }
    }

    /** A statistic tile: icon, title, value with its unit, and the size of [bytes] when given. */
    @JvmStatic
    @JvmName("ImageVectorButton")
    @Composable
    fun ImageVectorButton(
        icon: ImageVector, title: String, value: String, bytes: Long?, unit: String,
        background: Color, iconTint: Color, titleColor: Color, valueColor: Color, modifier: Modifier = Modifier,
    ) {
        val context = LocalContext.current
        // Clipping comes before the background, so the fill takes the 16 dp rounded corners.
        Column(modifier.clip(RoundedCornerShape(16.dp)).background(background).padding(16.dp)) {
            Icon(icon, null, Modifier.size(22.dp), iconTint)
            Spacer(Modifier.height(8.dp))
            Text(title, color = titleColor, fontSize = 13.sp)
            // Value and unit are joined by one space: a value of 12 with unit GB gives "12 GB".
            Text("$value $unit", color = valueColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // When bytes is given, a third line shows the size formatted by
            // Formatter.formatShortFileSize for the context; when bytes is null the line is left
            // out.
            if (bytes != null) Text(Formatter.formatShortFileSize(context, bytes), color = titleColor, fontSize = 13.sp)
        }
    }

    /** A legend dot. */
    @JvmStatic
    @JvmName("colorIndicator")
    @Composable
    fun colorIndicator(color: Color) {
        Box(Modifier.size(10.dp).clip(CircleShape).background(color))
    }

    /**
     * A bar [width] dp thick whose filled share runs from [startX] to [endX] over [duration] ms when
     * [enabled] (else it is drawn at [endX]); [selected] draws it at full strength.
     */
    @JvmStatic
    @JvmName("indicatorBar")
    @Composable
    fun indicatorBar(width: Float, enabled: Boolean, startX: Float, endX: Float, duration: Long, color: Color, selected: Boolean) {
        // Remembered once, so the start comes from enabled and startX at first composition only.
        val fill = remember { Animatable(if (enabled) startX else endX) }
        // Keyed on endX, so a new end animates from wherever the fill is now, not from startX.
        // With enabled false the fill jumps straight there, and duration is narrowed to Int for
        // tween.
        LaunchedEffect(endX) { if (enabled) fill.animateTo(endX, tween(duration.toInt())) else fill.snapTo(endX) }
        Box(Modifier.fillMaxWidth().height(width.dp).clip(CircleShape).background(color.copy(alpha = 0.12f))) {
            // The fill share is a fraction clamped to 0..1: endX 0.35 fills 35% of the width, and
            // 1.4 fills all of it. The track is the color at 12% alpha, and the fill is at 60%
            // alpha unless selected.
            Box(
                Modifier.fillMaxWidth(fill.value.coerceIn(0f, 1f)).height(width.dp).clip(CircleShape)
                    .background(if (selected) color else color.copy(alpha = 0.6f))
            )
        }
    }
}
