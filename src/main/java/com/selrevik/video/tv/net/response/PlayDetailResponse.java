/*
 * Plain data holder for one ShowItem, reachable through the public field or the getter and setter.
 */
package com.selrevik.video.tv.net.response;

import com.selrevik.video.tv.bean.ShowItem;

public class PlayDetailResponse {
    public ShowItem entity;

    public ShowItem getEntity() {
        return entity;
    }

    public void setEntity(ShowItem entity) {
        this.entity = entity;
    }
}
