/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.Platform), written from the app's calls.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 一个分享平台。替身没有接任何客户端或开放平台，分享时把“客户端不存在”交给监听者的 onError。
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    /** 分享操作的编号，回调时作为 action 传回。 */
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Every share fails in this stub: a set listener always gets onError with a client-missing
     * message, whereas ShareSDK performs the share and reports the real outcome.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new Throwable(name + " 客户端不存在，无法分享"));
        }
    }

    /**
     * 分享内容。
     */
    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<>();

        public ShareParams() {
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
