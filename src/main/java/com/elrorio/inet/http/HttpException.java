/*
 * Checked I/O error for the HTTP client. wrap returns an HttpException unchanged and puts any
 * other Throwable into a new one as its cause, so callers see a single exception type.
 */
package com.elrorio.inet.http;

import java.io.IOException;

public class HttpException extends IOException {
    public HttpException() {
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public static HttpException wrap(Throwable cause) {
        if (cause instanceof HttpException) {
            return (HttpException) cause;
        }
        return new HttpException(cause);
    }
}
