package unnamed;

/**
 * Result code of a download request.
 */
public interface DownloadProgressListener {
    void onResult(int code);
}
