package unnamed;

/**
 * A typed entry: an id and a name suffix.
 */
public class Entry<T> {
    public final int id;
    public final String suffix;

    public Entry(int id, String suffix) {
        this.id = id;
        this.suffix = suffix;
    }
}
