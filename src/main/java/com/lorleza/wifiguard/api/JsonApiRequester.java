package com.lorleza.wifiguard.api;

/**
 * API 请求
 */
public final class JsonApiRequester extends ApiRequester {

    @Override
    protected final String buildBody(String content) {
        // Delegates body building and response parsing to PlainJsonCodec.
        return PlainJsonCodec.buildBody(content);
    }

    @Override
    protected final String parseResponse(String response) {
        return PlainJsonCodec.parseResponse(response);
    }

}
