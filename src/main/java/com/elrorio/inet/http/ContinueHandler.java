package com.elrorio.inet.http;

/**
 * Told when the server asks for the request body before its final response.
 */
public interface ContinueHandler {
    void onContinue(HttpClient client, HttpResponse interim);
}
