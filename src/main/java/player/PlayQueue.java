package player;

import com.kunminx.player.bean.base.BaseAlbumItem;
import com.kunminx.player.bean.base.BaseMusicItem;

import java.util.ArrayList;

/** The tracks to play, in album order and shuffled, and which one is playing. */
public class PlayQueue {

    public BaseAlbumItem album;
    public final ArrayList<BaseMusicItem> originalList = new ArrayList<>();
    public final ArrayList<BaseMusicItem> shuffledList = new ArrayList<>();
    public int originalIndex;
    public int playingIndex;
    public boolean shuffle;

    public ArrayList<BaseMusicItem> getPlayingList() {
        return shuffle ? shuffledList : originalList;
    }

    public BaseMusicItem getCurrentMusic() {
        ArrayList<BaseMusicItem> list = getPlayingList();
        return playingIndex >= 0 && playingIndex < list.size() ? list.get(playingIndex) : null;
    }

    public boolean isLast() {
        return playingIndex >= getPlayingList().size() - 1;
    }

    /** Moves to the next track; false when there is none. */
    public boolean moveToNext() {
        if (isLast()) {
            return false;
        }
        playingIndex++;
        originalIndex = originalList.indexOf(getCurrentMusic());
        return true;
    }
}
