/*
 * Builds an HttpURLConnection from a URL, encoded query parameters, headers, a content type, a
 * method, an If-Modified-Since time and an optional body. Also treats 2xx response codes as
 * success. The caller reads the response from the returned connection and disconnects it.
 */
package co.za.tortania.supergroupir.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

@Singleton
public class HttpUtils {
    @Inject
    public HttpUtils() {
    }

    /**
     * Opens a connection to url with the params as its query string. A payload is written as the
     * request body, so the request is sent by the time this returns; otherwise the caller
     * connects. An ifModifiedSince of 0 or less sends no If-Modified-Since.
     */
    public HttpURLConnection createConnection(String url, List<NameValuePair> params, String payload, List<Header> headers,
                                              String contentType, String method, long ifModifiedSince) throws IOException {
        StringBuilder target = new StringBuilder(url);
        if (params != null) {
            char separator = url.indexOf('?') < 0 ? '?' : '&';
            for (NameValuePair param : params) {
                // Names and values are form-encoded as UTF-8, so a space becomes +. A null value
                // is sent as the name and = with nothing after.
                target.append(separator).append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
                separator = '&';
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target.toString()).openConnection();
        if (method != null) {
            // With no method and a payload, the request goes out as POST, because
            // HttpURLConnection turns GET into POST once output is enabled.
            connection.setRequestMethod(method);
        }
        if (headers != null) {
            for (Header header : headers) {
                // addRequestProperty keeps repeated names as separate values. The Content-Type set
                // below replaces any Content-Type given here.
                connection.addRequestProperty(header.getName(), header.getValue());
            }
        }
        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        if (ifModifiedSince > 0) {
            // Milliseconds since the epoch.
            connection.setIfModifiedSince(ifModifiedSince);
        }
        if (payload != null) {
            connection.setDoOutput(true);
            // Opening the output stream connects, so every request property must be set above this
            // line.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(payload.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        }
        return connection;
    }

    public static boolean isHttpSuccessful(int responseCode) {
        // Only 200 to 299 count, so a 304 Not Modified answer to If-Modified-Since reads as
        // unsuccessful.
        return responseCode >= 200 && responseCode < 300;
    }
}
