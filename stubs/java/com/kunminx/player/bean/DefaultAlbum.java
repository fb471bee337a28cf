/*
 * Part of the KunMinX player stand-in (com.kunminx.player.bean): the plain album, track and artist types.
 */
package com.kunminx.player.bean;

import com.kunminx.player.bean.base.BaseAlbumItem;
import com.kunminx.player.bean.base.BaseMusicItem;

public class DefaultAlbum extends BaseAlbumItem<DefaultAlbum.DefaultMusic, DefaultAlbum.DefaultArtist> {

    public static class DefaultMusic extends BaseMusicItem<DefaultArtist> {
    }

    public static class DefaultArtist {
        public String name;
    }
}
