/*
 * Plain JUnit tests, with no Android runner, for three small collection helpers: IntArrayIterator,
 * IteratorSequence and NaturalComparator. Each test drives one helper and checks the order it
 * produces and how it behaves at the end of its input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.IndexedValue;

public class LibraryPiecesTest {

    @Test
    public void intArrayIteratorStopsAtTheEnd() {
        // nextInt and the boxed next share one cursor, so they return 4 and then 7.
        IntArrayIterator it = new IntArrayIterator(new int[]{4, 7});
        assertEquals(4, it.nextInt());
        assertEquals(Integer.valueOf(7), it.next());
        assertFalse(it.hasNext());
        try {
            // Reading past the end throws NoSuchElementException and leaves the index at 2, the
            // array length.
            it.nextInt();
            fail();
        } catch (NoSuchElementException expected) {
        }
        assertEquals(2, it.getIndex());
        assertFalse(it.hasNext());
    }

    // each iteration takes a fresh iterator from the factory and indexes from 0
    @Test
    public void iteratorSequenceIndexesEachElement() {
        // The factory lambda builds a new list iterator on each call, so both rounds start again
        // at index 0 with "a".
        IteratorSequence<String> seq = new IteratorSequence<>(() -> Arrays.asList("a", "b").iterator());
        for (int round = 0; round < 2; round++) {
            Iterator<IndexedValue<String>> it = seq.iterator();
            assertEquals(new IndexedValue<>(0, "a"), it.next());
            assertEquals(new IndexedValue<>(1, "b"), it.next());
            assertFalse(it.hasNext());
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void naturalComparatorOrdersAndReverses() {
        // The raw cast lets a list of strings fit the List<Comparable<Object>> that
        // NaturalComparator's type requires.
        List<Comparable<Object>> values = new ArrayList<>((List) Arrays.asList("b", "c", "a"));
        values.sort(NaturalComparator.INSTANCE);
        assertEquals(Arrays.asList("a", "b", "c"), values);
        // reversed() gives the descending order c, b, a.
        values.sort(NaturalComparator.INSTANCE.reversed());
        assertEquals(Arrays.asList("c", "b", "a"), values);
        // Integers compare as well: 1 comes before 2, so the result is negative.
        assertTrue(NaturalComparator.INSTANCE.compare((Comparable) 1, (Comparable) 2) < 0);
    }
}
