/*
 * Stand-in for VideoCache's HttpProxyCacheServer (com.danikula.videocache), which no registry
 * serves. Instead of a local proxy that caches while it streams, getProxyUrl answers the cached
 * file once a URL has been fetched whole, and otherwise answers the URL itself while fetching it
 * into the cache in the background. The cache keeps at most maxCacheSize bytes, dropping the files
 * used least recently.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final FileNameGenerator nameGenerator;
    private final long maxCacheSize;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> fetching = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(Builder builder) {
        File base = builder.context.getExternalCacheDir() != null ? builder.context.getExternalCacheDir() : builder.context.getCacheDir();
        cacheDir = new File(base, "video-cache");
        nameGenerator = builder.fileNameGenerator;
        maxCacheSize = builder.maxCacheSize;
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File cached = new File(cacheDir, nameGenerator.generate(url));
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (fetching.add(url)) {
            executor.execute(() -> fetch(url, cached));
        }
        // Hands back the remote URL itself until a download has finished, unlike the library,
        // which returns a local proxy URL that streams and caches at the same time.
        return url;
    }

    private void fetch(String url, File target) {
        File temp = new File(cacheDir, target.getName() + ".download");
        try {
            cacheDir.mkdirs();
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            if (temp.renameTo(target)) {
                trim();
            }
        } catch (Exception e) {
            temp.delete();
        } finally {
            fetching.remove(url);
        }
    }

    private void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long total = 0;
        for (File file : files) {
            total += file.length();
            if (total > maxCacheSize) {
                file.delete();
            }
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Names a cache file by the hex of the URL's hashCode, unlike the library, whose default
         * generator names it by an MD5 of the URL.
         */
        private FileNameGenerator fileNameGenerator = url -> Integer.toHexString(url.hashCode());
        private long maxCacheSize = 512 * 1024 * 1024L;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
