package unnamed

/**
 * Whether the main screen uses its built-in tab list instead of the server's.
 * Set by the system property `tabs.local` (true/false); refresh() reads it again.
 */
object TabModeConfig {
    private var localMode = read()

    private fun read(): Boolean = System.getProperty("tabs.local").toBoolean()

    fun isLocalMode(): Boolean = localMode

    fun refresh() {
        localMode = read()
    }
}
