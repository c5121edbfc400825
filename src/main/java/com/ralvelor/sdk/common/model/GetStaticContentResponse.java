/*
 * Reply to get_static_content: the content, its type, and the MIFARE response context.
 */
package com.ralvelor.sdk.common.model;

/**
 * Extends Response with the content text and its type, plus a ResponseContext. The context's code
 * and message sit alongside the inherited status fields rather than replacing them.
 */
public class GetStaticContentResponse extends Response {

    private String content;
    private String contentType;
    /**
     * Separate from the inherited status and errorCode fields; nothing here keeps the two in
     * agreement.
     */
    private ResponseContext responseContext;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public ResponseContext getResponseContext() {
        return responseContext;
    }

    public void setResponseContext(ResponseContext responseContext) {
        this.responseContext = responseContext;
    }

}
