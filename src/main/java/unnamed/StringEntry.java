/*
 * An Entry with a String value type; id and suffix pass straight to Entry.
 */
package unnamed;

public class StringEntry extends Entry<String> {
    public StringEntry(int id, String suffix) {
        super(id, suffix);
    }
}
