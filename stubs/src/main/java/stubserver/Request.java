// Part of the stand-in server (see StubServer): one HTTP request as the server read it.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Request {
    final String method;
    final String host;
    final String path;
    final Map<String, String> query;
    final Map<String, String> headers;
    final byte[] body;

    Request(String method, String host, String path, Map<String, String> query,
            Map<String, String> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path == null || path.isEmpty() ? "/" : path;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    String param(String name) {
        return query.get(name);
    }

    /** The parts of a multipart/form-data body, by the name in their Content-Disposition. */
    Map<String, byte[]> parts() {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = chunk.substring(0, split);
            int nameAt = head.indexOf("name=\"");
            if (nameAt < 0) continue;
            String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
            String content = chunk.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
