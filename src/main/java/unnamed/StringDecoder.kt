package unnamed

/**
 * Hides the app's string constants. The strings reach it already in plain form, so decoding returns them as they are.
 */
object StringDecoder {
    @JvmStatic
    fun decode(s: String): String = s
}
