/*
 * Part of the KunMinX player stand-in (com.kunminx.player.bean): one track.
 */
package com.kunminx.player.bean.base;

import java.io.Serializable;

public class BaseMusicItem<A> implements Serializable {

    private String musicId;
    private String title;
    private String url;
    private A artist;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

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

    public A getArtist() {
        return artist;
    }

    public void setArtist(A artist) {
        this.artist = artist;
    }
}
