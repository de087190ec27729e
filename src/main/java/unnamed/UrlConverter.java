package unnamed;

import java.io.File;

/**
 * Play address of a video: the downloaded copy when there is one, else the URL itself.
 */
public class UrlConverter {

    public static String convert(String url) {
        String local = FilePathUtil.getLivePath(UrlNameUtil.getNameFromUrl(url));
        return new File(local).exists() ? local : url;
    }
}
