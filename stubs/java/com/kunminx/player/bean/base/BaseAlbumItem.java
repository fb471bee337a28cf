/*
 * Part of the KunMinX player stand-in (com.kunminx.player.bean): an album, the tracks a queue plays.
 */
package com.kunminx.player.bean.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseAlbumItem<M extends BaseMusicItem, A> implements Serializable {

    private String title;
    private List<M> musics = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<M> getMusics() {
        return musics;
    }

    public void setMusics(List<M> musics) {
        this.musics = musics;
    }
}
