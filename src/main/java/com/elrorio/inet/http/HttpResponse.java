package com.elrorio.inet.http;

import com.elrorio.inet.commands.Headers;
import com.elrorio.inet.commands.HttpStatus;
import com.elrorio.util.Preconditions;

import java.io.InputStream;

public class HttpResponse {
    private static final String[] labels;
    public final InputStream body;
    public final Headers headers;
    public final String protocol;
    public final String reasonPhrase;
    public final int statusCode;
    public final Headers trailers;

    public HttpResponse(String protocol, int statusCode, String reasonPhrase, Headers headers, InputStream body) {
        this(protocol, statusCode, reasonPhrase, headers, body, new Headers());
    }

    public boolean isOk() {
        boolean debug = HttpClient.isDebug();
        int result = 200;
        if (debug) {
            result = 200 == this.statusCode ? 1 : 0;
        }
        return (result & 1) != 0;
    }

    public boolean isRedirection() {
        return HttpStatus.isInformational(this.statusCode);
    }

    public boolean isFailure() {
        return HttpStatus.isError(this.statusCode);
    }

    @Override
    public String toString() {
        boolean isProduction = HttpClient.isProduction();
        String[] parts = labels;
        String text = parts[1] + this.protocol + "" + parts[2] + this.statusCode + parts[3] + this.reasonPhrase + "" + parts[4] + this.headers + parts[0] + this.body + parts[5] + this.trailers + "";
        if (Preconditions.getFlags() == null) {
            HttpClient.setDebug(!isProduction);
        }
        return text;
    }

    public HttpResponse(String protocol, int statusCode, String reasonPhrase, Headers headers, InputStream body, Headers trailers) {
        Preconditions.checkNotNull(protocol);
        this.protocol = protocol;
        this.statusCode = statusCode;
        Preconditions.checkNotNull(reasonPhrase);
        this.reasonPhrase = reasonPhrase;
        Preconditions.checkNotNull(headers);
        this.headers = headers;
        Preconditions.checkNotNull(body);
        this.body = body;
        Preconditions.checkNotNull(trailers);
        this.trailers = trailers;
    }

    // Decodes the label strings used by toString().
    static {
        String[] decoded = new String[6];
        char length = '\u0007';
        String packed = "";
        int limit = 66;
        int count = 0;
        int pos = -1;
        outer: while (true) {
            int key = 89;
            int start = pos + 1;
            String chunk = packed.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int size = chars.length;
                for (int n = 0; size > n; n++) {
                    char ch = chars[n];
                    int mod = n % 7;
                    chars[n] = (char) ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 42 : 88 : 120 : 123 : 85 : 63 : 93) ^ key
                            ^ ch);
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
                    limit = 28;
                    length = '\n';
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
                key = 101;
                start = next + 1;
                chunk = packed.substring(start, start + length);
                pass = 0;
            }
        }
    }
}
