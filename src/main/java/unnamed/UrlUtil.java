package unnamed;

/**
 * Adds a query parameter ("key=value") to a URL.
 */
public class UrlUtil {

    public static String appendParam(String url, String param) {
        return url + (url.contains("?") ? "&" : "?") + param;
    }
}
