package unnamed;

/**
 * Debug switches and the app's server address, read from System properties so that
 * the start and the tests can set them.
 */
public final class DebugConfig {
    public static final String SERVER_URL = "server.url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";

    private DebugConfig() {
    }

    // -Dhttp.log=true logs each request and response body
    public static boolean isLogEnabled() {
        return Boolean.getBoolean("http.log");
    }

    public static String getServerUrl() {
        String url = System.getProperty(SERVER_URL, DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
