/*
 * Holds the share content a web page passes in: type, title, text, image address and the address
 * to open, as five plain strings.
 */
package com.norleria.userapp.bean.common;

/**
 * H5 页面传来的分享内容
 */
public class ShareEntity {

    /**
     * Kept as a string, so callers compare text values rather than numbers.
     */
    private String shareType;
    private String shareTitle;
    private String shareText;
    /**
     * The image and redirect addresses are stored as given; nothing here checks their form.
     */
    private String imgUrl;
    private String redirectUrl;

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
