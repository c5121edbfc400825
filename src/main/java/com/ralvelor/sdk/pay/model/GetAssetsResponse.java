/*
 * Reply to an asset request: the asset's contents.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.MediaContent;
import com.ralvelor.sdk.common.model.Response;
import java.util.List;

/**
 * Adds only a MediaContent list to Response; it is null until set and can hold several entries.
 */
public class GetAssetsResponse extends Response {

    private List<MediaContent> mediaContents;

    public List<MediaContent> getMediaContents() {
        return mediaContents;
    }

    public void setMediaContents(List<MediaContent> mediaContents) {
        this.mediaContents = mediaContents;
    }

}
