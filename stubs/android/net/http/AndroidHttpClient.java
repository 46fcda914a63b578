// Stand-in for android.net.http.AndroidHttpClient (Android's legacy Apache HTTP client, not served
// here): only the member this app calls. org.apache.http comes from httpclient 4.5.x.
package android.net.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public final class AndroidHttpClient {
    /**
     * The body of a response, inflated when its Content-Encoding is gzip; null without a body.
     */
    public static InputStream getUngzippedContent(HttpEntity entity) throws IOException {
        if (entity == null)
            return null;
        InputStream content = entity.getContent();
        if (content == null)
            return null;
        Header encoding = entity.getContentEncoding();
        if (encoding != null && encoding.getValue() != null
                && encoding.getValue().toLowerCase(Locale.ROOT).contains("gzip"))
            return new GZIPInputStream(content);
        return content;
    }
}
