/*
 * Error for a response whose status counts as a failure. It keeps that response and builds its
 * message from a template decoded once at class load.
 */
package com.elrorio.inet.http;

import com.elrorio.util.Preconditions;

public class ResponseException extends HttpException {
    private static final String messageTemplate;
    public final HttpResponse response;

    public ResponseException(HttpResponse httpResponse) {
        // The template gets the reason phrase first, then the status code boxed as an Integer.
        super(String.format(messageTemplate, httpResponse.reasonPhrase, Integer.valueOf(httpResponse.statusCode)));
        Preconditions.checkNotNull(httpResponse);
        this.response = httpResponse;
    }

    // Decodes the message format string.
    static {
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        for (int i = 0; length > i; i++) {
            charArray[i] = (char) ((i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 2 : 112 : 44 : 118 : 88 : 111 : 45) ^ 81 ^ charArray[i]);
        }
        messageTemplate = new String(charArray).intern();
    }
}
