// Stand-in for the PdfViewPager file helper: the file name at the end of a URL's path.
package es.voghdev.pdfviewpager.library.util;

import android.net.Uri;

public class FileUtil {
    public static String extractFileNameFromURL(String url) {
        return Uri.parse(url).getLastPathSegment();
    }
}
