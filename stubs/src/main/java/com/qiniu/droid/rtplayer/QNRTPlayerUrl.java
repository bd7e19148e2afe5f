// Stand-in for Qiniu's real-time player SDK (not served by any registry here): the URL to play.
package com.qiniu.droid.rtplayer;

public class QNRTPlayerUrl {
    private String url;
    boolean httpPost;

    public void setURL(String url) {
        this.url = url;
    }

    public String getURL() {
        return url;
    }

    public void setHttpPost(boolean httpPost) {
        this.httpPost = httpPost;
    }
}
