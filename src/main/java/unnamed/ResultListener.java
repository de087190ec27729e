/*
 * Receives either a typed result or an error message.
 */
package unnamed;

public interface ResultListener<T> {
    void success(T result);

    void error(String message);
}
