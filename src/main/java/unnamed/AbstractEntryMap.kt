/*
 * Abstract read-only Map base whose entry formatter has no body: formatEntry throws
 * NullPointerException, and a static companion helper casts star-projected arguments so it can
 * reach that method.
 */
package unnamed

@SinceKotlin("1.1")
abstract class AbstractEntryMap<K, V> :
    Map<K, V> {
    /**
     * Not supported; always throws.
     */
    fun formatEntry(
        entry: Map.Entry<K, V>
    ): String {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun formatEntryFor(
            map: AbstractEntryMap<*, *>,
            entry: Map.Entry<*, *>
        ): String {
            // The unchecked casts let any map and entry type through without a check, so this call
            // also ends in the NullPointerException from formatEntry.
            return (map as AbstractEntryMap<Any?, Any?>).formatEntry(entry as Map.Entry<Any?, Any?>)
        }
    }
}
