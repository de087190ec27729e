package unnamed

/**
 * A single match with its range, group values and the following match.
 */
interface PatternMatch {
    /**
     * The range of indices where the match was found.
     */
    val range: IntRange

    /**
     * Wraps this match for destructuring.
     */
    val destructured: MatchHolder
        get() = MatchHolder(this)

    /**
     * The matched group values.
     */
    val groupValues: List<String>

    /**
     * Returns the next match, or `null` if there is none.
     */
    fun next(): PatternMatch?

    class MatchHolder(val match: PatternMatch)
}
