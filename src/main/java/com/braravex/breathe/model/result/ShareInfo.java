/*
 * Serializable bean with three strings that describe a share: the title, the link and the picture
 * address. Each one is filled through its setter and stays null until set.
 */
package com.braravex.breathe.model.result;

import java.io.Serializable;

/**
 * 分享内容实体类: the page's title, link and image for a share.
 */
public class ShareInfo implements Serializable {

    private static final long serialVersionUID = 4101520871235326587L;

    private String title;

    private String url;

    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
