package com.lorleza.wifiguard.api;

/**
 * The api transport's body and reply: plain JSON text both ways, passed on unchanged.
 */
final class ApiUrls {
    static String buildUrl(String content) {
        return content;
    }

    static String parseResponse(String response) {
        return response;
    }
}
