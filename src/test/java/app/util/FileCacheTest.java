/*
 * Checks the file cache through its singleton, using Robolectric's application context. An object
 * put under a key reads back equal, and a key never written reads back as null. An entry whose
 * stored header marks it as expired gives null on the read, and that same read deletes its file.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void storedObjectComesBackUnderItsKey() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> order = new ArrayList<>(Arrays.asList("推荐", "小学", "初中"));
        FileCache.getInstance(context).putAsObject("save_current", order);

        assertEquals(order, FileCache.getInstance(context).getAsObject("save_current"));
        assertNull(FileCache.getInstance(context).getAsObject("never_stored"));
    }

    @Test
    public void expiredEntryIsDroppedOnRead() {
        Context context = RuntimeEnvironment.getApplication();
        FileCache cache = FileCache.getInstance(context);
        // saved at 1000 ms after the epoch, to live 10 seconds: long gone
        byte[] data = "0000000001000-10 payload".getBytes(StandardCharsets.US_ASCII);
        cache.putBytes("old", data);
        // The file is looked up before the read, because the read itself is what removes it.
        File file = cache.tracker.fileFor("old");

        assertNull(cache.getAsObject("old"));
        // The entry is gone from disk, not just hidden, so a later read finds nothing either.
        assertFalse(file.exists());
    }
}
