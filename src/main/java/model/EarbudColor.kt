package model

/**
 * Colour of a pair of earbuds, advertised in byte 7 of their scan record.
 */
sealed class EarbudColor {
    object Black : EarbudColor()

    object Blue : EarbudColor()

    object Cyan : EarbudColor()

    object White : EarbudColor()

    companion object {
        /**
         * Byte 7 of the record: 0 black, 1 blue, 2 cyan, 3 white; null for a shorter record or
         * another value.
         */
        fun fromBytes(bytes: List<Byte>): EarbudColor? {
            // Byte 7 needs at least 8 bytes; a shorter record gets no colour instead of an
            // IndexOutOfBoundsException.
            if (bytes.size < 8) {
                return null
            }
            // toInt keeps the sign, so a byte 0x80 becomes -128 and maps to null.
            return when (bytes[7].toInt()) {
                0 -> Black
                1 -> Blue
                2 -> Cyan
                3 -> White
                else -> null
            }
        }
    }
}
