/*
 * Checks that the disclaimer's accept callback fires only after the text is scrolled to its end;
 * before that, only the "请先阅读完以上内容" prompt shows, and tapping it calls nothing.
 */
package app.screens

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The disclaimer, called the way TabulaApp calls it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DisclaimerScreenTest {
    @Test
    fun disclaimerAcceptsOnlyAfterTheTextIsReadToTheEnd() {
        var accepted = 0
        val screen = ComposeDriver { DisclaimerScreen { accepted++ } }

        screen.tap("请先阅读完以上内容")
        assertEquals(0, accepted)
        assertFalse(screen.has("我已知晓，开始使用"))

        // Four upward swipes, each over 60% of the height, reach the end of the text.
        repeat(4) { screen.swipe(0.5f, 0.8f, 0.5f, 0.2f) }
        screen.tap("我已知晓，开始使用")

        assertEquals(1, accepted)
    }
}
