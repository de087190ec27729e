/*
 * Supplies label strings chosen by availability. isAvailable is true only when Preferences reports
 * neither reviewing nor restricted, and pickLabel and pickAlternateLabel each return one of two
 * StringDecoder results depending on it. text is decoded once, when the object initialises, and
 * its getter returns the stored value.
 */
package unnamed

import android.os.Build

object Labels {
    val text: String = StringDecoder.decode("")
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
            return field
        }

    val isAvailable: Boolean
        get() {
            // Both Preferences flags are read on every access, so the result follows their current
            // values instead of a cached one.
            val available: Boolean = !Preferences.isReviewing() && !Preferences.isRestricted()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
            return available
        }

    @JvmStatic
    fun pickLabel(): String {
        // Both branches call StringDecoder.decode again on every call; only the chosen branch
        // runs.
        val str: String =
            if (isAvailable) StringDecoder.decode("") else StringDecoder.decode("")
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
        return str
    }

    @JvmStatic
    fun pickAlternateLabel(): String {
        val str: String =
            if (isAvailable) StringDecoder.decode("") else StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return str
    }
}
