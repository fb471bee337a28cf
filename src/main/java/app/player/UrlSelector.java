/*
 * Keeps an ordered map of named URLs with a label, a string extras map and a selected index. The
 * current entry is found by walking the map's keys in insertion order until the count reaches the
 * index.
 */
package app.player;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class UrlSelector {
    public LinkedHashMap urls = new LinkedHashMap(); //资源列表
    public String label = ""; //说明
    public HashMap<String, String> extras = new HashMap<>();
    public int selectedIndex = 0; //选中

    /**
     * A single URL is stored under the fixed key URL_KEY_DEFAULT, so the initial index 0 selects
     * it.
     */
    public UrlSelector(String url, String label) {
        urls.put("URL_KEY_DEFAULT", url);
        this.label = label;
        this.selectedIndex = 0;
    }

    /**
     * The entries are copied into this selector's own map, so later changes to the passed map
     * don't reach it.
     */
    public UrlSelector(LinkedHashMap urls, String label) {
        this.urls.clear();
        this.urls.putAll(urls);
        this.label = label;
        this.selectedIndex = 0;
    }

    /**
     * Only urls and label carry over: extras start empty and selectedIndex goes back to 0.
     */
    public UrlSelector copy() {
        LinkedHashMap map = new LinkedHashMap<>();
        map.putAll(urls);
        UrlSelector selector = new UrlSelector(map, label);
        return selector;
    }

    public Object getCurrentKey() {
        return getKeyAt(selectedIndex);
    }

    /**
     * The walk costs up to one step per entry. With keys a, b, c and selectedIndex 1 it returns
     * b's URL; an index outside 0 to size-1, negatives included, gives null.
     */
    public Object getCurrentValue() {
        int index = 0;
        for (Object key : urls.keySet()) {
            if (index == selectedIndex) {
                return urls.get(key);
            }
            index++;
        }
        return null;
    }

    /**
     * This uses the same insertion-order walk as getCurrentValue but returns the key as a string;
     * a position past the end, or a negative one, gives null.
     */
    public String getKeyAt(int position) {
        int index = 0;
        for (Object key : urls.keySet()) {
            if (index == position) {
                return key.toString();
            }
            index++;
        }
        return null;
    }

}
