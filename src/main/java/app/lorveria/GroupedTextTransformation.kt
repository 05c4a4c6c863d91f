package app.lorveria

import e3.e_2
import j3.b1_2
import j3.g0_2
import j3.z0_2

internal class GroupedTextTransformation : b1_2 {
    private fun groupDigits(s: String): String {
        return s.formatGrouped()
    }

    override fun a(text: e_2): z0_2 {
        return z0_2(
            text = e_2(groupDigits(text.j())),
            offsetMapping = OffsetMapping()
        )
    }

    // Maps offsets between the raw text and the text with a dash after every four characters.
    private class OffsetMapping : g0_2 {
        /**
         * Grouped to raw: every fifth grouped position is a dash, so drop one per five; grouped 10
         * maps to raw 8.
         */
        override fun a(offset: Int): Int {
            return offset - offset / 5
        }

        override fun b(offset: Int): Int {
            return when {
                offset < 5 -> offset
                // Raw to grouped: raw 9 maps to 9 + 8/4 = 11; past 16 raw characters the result is
                // capped at 19, which is 16 characters plus 3 dashes.
                offset < 17 -> offset + (offset - 1) / 4
                else -> 19
            }
        }
    }
}
