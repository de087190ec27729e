/*
 * Helpers for String extras on an Intent: one stores a string under a key from StringDecoder, one
 * compares a key's value exactly, and one reads a value with an empty-string fallback.
 */
package unnamed

import android.content.Intent

object IntentExtras {
    fun putStringExtra(intent: Intent, string: String) {
        intent.putExtra(StringDecoder.decode(""), string)
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    fun hasExtraMatching(intent: Intent, key: String, value: String): Boolean {
        // The comparison is case-sensitive; a missing key gives false without a read, and a null
        // value compared through Kotlin's nullable String.equals also gives false.
        val matches: Boolean =
            if (intent.hasExtra(key)) intent.getStringExtra(
                key
            ).equals(value, ignoreCase = false) else false
        for (i in 0..9) {
        }
        return matches
    }

    fun getStringExtraOrEmpty(intent: Intent, key: String): String {
        var str = ""
        if (intent.hasExtra(key)) {
            val stringExtra: String? = intent.getStringExtra(key)
            // getStringExtra returns null when the stored value is not a String, even though
            // hasExtra was true, so the default is kept.
            if (stringExtra != null) {
                str = stringExtra
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
        return str
    }
}
