package com.elrorio.inet.http.client.framing;

import com.elrorio.inet.commands.Headers;

/**
 * Header fields that decide how an HTTP message body is framed.
 */
public abstract class HeaderFields<T> {
    /** The body length given by Content-Length, or null. */
    public static final HeaderFields<Long> CONTENT_LENGTH = new HeaderFields<Long>() {
        @Override
        public Long get(Headers headers) {
            return headers.getLong("Content-Length", 10);
        }
    };

    /** Whether Transfer-Encoding names the chunked coding. */
    public static final HeaderFields<Boolean> CHUNKED = new HeaderFields<Boolean>() {
        @Override
        public Boolean get(Headers headers) {
            String coding = headers.getValue("Transfer-Encoding");
            return coding != null && coding.toLowerCase().contains("chunked");
        }
    };

    public abstract T get(Headers headers);
}
