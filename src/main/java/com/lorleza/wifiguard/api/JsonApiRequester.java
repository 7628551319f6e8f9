package com.lorleza.wifiguard.api;

/**
 * API 请求
 */
public final class JsonApiRequester extends ApiRequester {

    @Override
    protected final String buildUrl(String content) {
        // Delegates body building and response parsing to ApiUrls.
        return ApiUrls.buildUrl(content);
    }

    @Override
    protected final String parseResponse(String response) {
        return ApiUrls.parseResponse(response);
    }

}
