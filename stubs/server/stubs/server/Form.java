/*
 * Collects a request's fields into two maps. The query string is parsed first, then the body: as
 * multipart when the Content-Type starts with multipart/, otherwise as url-encoded text, so a body
 * field overwrites a query field of the same name. A multipart part whose Content-Disposition has
 * a filename goes to files as raw bytes; other parts go to fields as UTF-8 text.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in (StubServer): reads the fields of a request, from the query string, a
 * url-encoded body or a multipart body. Multipart parts are found by their name; a part with a filename
 * is a file. The app's multipart keys leave one quote too many after the filename, so the header is read
 * by hand and tolerantly.
 */
final class Form {
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"");

    final Map<String, String> fields = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    String get(String name) {
        return fields.get(name);
    }

    static Form read(HttpExchange ex) throws IOException {
        Form form = new Form();
        form.urlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            form.multipart(body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            form.urlEncoded(new String(body, StandardCharsets.ISO_8859_1));
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void urlEncoded(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                for (String line : headers.split("\r\n")) {
                    if (!line.toLowerCase().startsWith("content-disposition:")) {
                        continue;
                    }
                    Matcher m = NAME.matcher(line);
                    if (m.find()) {
                        if (FILENAME.matcher(line).find()) {
                            files.put(m.group(1), content);
                        } else {
                            fields.put(m.group(1), new String(content, StandardCharsets.UTF_8));
                        }
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
