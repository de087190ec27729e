package unnamed;

/** The outcome of a JSON load: the parsed object, or a failure. */
public interface ResultCallback<T> {
    void onSuccess(Object result);

    void onFailed();
}
