/*
 * Holds display-only samples: a 13sp medium-weight label, a Switch and a Checkbox, each shown in
 * the state it is given.
 */
package preview

import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Small look-only samples that the personalisation choices show (MultiLambda kinds 17–22). */
object PersonalizationSamples {
    @Composable
    fun SampleLabel(text: String) {
        Text(text, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }

    @Composable
    fun ToggleSample(on: Boolean) {
        // A null onCheckedChange makes the control non-interactive, so it only shows the state it
        // is given.
        Switch(checked = on, onCheckedChange = null)
    }

    @Composable
    fun SwitchSample(on: Boolean) {
        Checkbox(checked = on, onCheckedChange = null)
    }
}
