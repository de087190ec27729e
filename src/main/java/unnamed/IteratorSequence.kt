package unnamed

class IteratorSequence<T>(
    val iteratorFactory: t62<Iterator<T>>
) : Iterable<u42<T>> {
    public override fun iterator(): Iterator<u42<T>> {
        return w42<T>(iteratorFactory.invoke())
    }
}
