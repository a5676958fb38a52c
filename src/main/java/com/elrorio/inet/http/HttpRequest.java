package com.elrorio.inet.http;

import com.elrorio.inet.commands.Headers;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;

import java.io.InputStream;

public class HttpRequest implements AutoCloseable {
    private static final String[] labels;
    public final InputStream body;
    public final Headers headers;
    public final String method;
    public final Headers trailers;
    public final String uri;

    public HttpRequest(String uri, String method, Headers headers, InputStream body) {
        this(uri, method, headers, body, new Headers());
    }

    @Override
    public void close() {
        IoUtils.closeQuietly(this.body);
    }

    @Override
    public String toString() {
        String[] parts = labels;
        return parts[2] + this.uri + "" + parts[0] + this.method + "" + parts[1] + this.headers + parts[4] + this.body + parts[3] + this.trailers + "";
    }

    public HttpRequest(String uri, String method, Headers headers, InputStream body, Headers trailers) {
        Preconditions.checkNotNull(uri);
        this.uri = uri;
        Preconditions.checkNotEmpty(method);
        this.method = method;
        Preconditions.checkNotNull(headers);
        this.headers = headers;
        Preconditions.checkNotNull(body);
        this.body = body;
        Preconditions.checkNotNull(trailers);
        this.trailers = trailers;
    }

    // Decodes the label strings used by toString().
    static {
        String[] decoded = new String[5];
        char length = '\u0007';
        String packed = "";
        int limit = 45;
        int pos = -1;
        int count = 0;
        outer: while (true) {
            int key = 18;
            int start = pos + 1;
            String chunk = packed.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int size = chars.length;
                for (int n = 0; size > n; n++) {
                    char ch = chars[n];
                    int mod = n % 7;
                    int mask = 101;
                    if (mod != 0) {
                        if (mod != 1) {
                            if (mod != 2) {
                                if (mod != 3) {
                                    if (mod != 4) {
                                        mask = mod != 5 ? 32 : 99;
                                    }
                                } else {
                                    mask = 124;
                                }
                            } else {
                                mask = 96;
                            }
                        }
                    } else {
                        mask = 54;
                    }
                    chars[n] = (char) (key ^ mask ^ ch);
                }
                String value = new String(chars).intern();
                int nextCount = count + 1;
                int next;
                if (pass != 0) {
                    decoded[count] = value;
                    pos = start + length;
                    if (pos < limit) {
                        length = packed.charAt(pos);
                        count = nextCount;
                        break;
                    }
                    limit = 25;
                    length = '\u0011';
                    packed = "";
                    count = nextCount;
                    next = -1;
                } else {
                    decoded[count] = value;
                    next = start + length;
                    if (next >= limit) {
                        labels = decoded;
                        break outer;
                    }
                    length = packed.charAt(next);
                    count = nextCount;
                }
                key = 95;
                start = next + 1;
                chunk = packed.substring(start, start + length);
                pass = 0;
            }
        }
    }
}
