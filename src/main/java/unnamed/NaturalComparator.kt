/*
 * Comparator that delegates to each element's own compareTo; reversed() returns the standard
 * library's reverseOrder comparator instead of wrapping this object.
 */
package unnamed

public object NaturalComparator : Comparator<Comparable<Any>> {
    public override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun reversed(): Comparator<Comparable<Any>> {
        return reverseOrder()
    }
}
