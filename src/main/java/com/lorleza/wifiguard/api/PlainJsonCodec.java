/*
 * Identity codec: buildBody and parseResponse both return their argument unchanged, null included.
 */
package com.lorleza.wifiguard.api;

/**
 * The api transport's body and reply: plain JSON text both ways, passed on unchanged.
 */
final class PlainJsonCodec {
    static String buildBody(String content) {
        return content;
    }

    static String parseResponse(String response) {
        return response;
    }
}
