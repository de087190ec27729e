/*
 * Walks an IntArray forward, with index always pointing at the next element to return.
 */
package unnamed

/**
 * An int iterator over the elements of an array.
 */
class IntArrayIterator(val array: IntArray) : IntIterator() {
    var index: Int

    public override fun hasNext(): Boolean {
        return index < array.size
    }

    init {
        index = 0
    }

    public override fun nextInt(): Int {
        try {
            // The post-increment reads array[index] and then advances; past the end, the read
            // throws.
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoing the increment keeps index at array.size, so later hasNext calls still return
            // false.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
