/*
 * Iterable that pairs each element with its position; each iterator() call runs the factory again,
 * so every pass starts at index 0.
 */
package unnamed

class IteratorSequence<T>(
    val iteratorFactory: () -> Iterator<T>
) : Iterable<IndexedValue<T>> {
    public override fun iterator(): Iterator<IndexedValue<T>> {
        return iteratorFactory.invoke().withIndex()
    }
}
