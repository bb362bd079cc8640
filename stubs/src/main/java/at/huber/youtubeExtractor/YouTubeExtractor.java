/* Stand-in for android-youtubeExtractor's YouTubeExtractor (at.huber.youtubeExtractor, not served
 * here). YouTube is not reachable, so extract() asks the stand-in API server instead: on a
 * background thread it takes the video id from the link (https://youtu.be/ID,
 * https://www.youtube.com/watch?v=ID, another URL ending in /ID, or a bare id) and GETs
 * https://www.youtube.com/get_video_info?video_id=ID with HttpURLConnection. A 200 answer is JSON
 * {"streams":[{"itag":18,"url":"https://..."}, ...]}. onExtractionComplete then runs on the main
 * looper with the streams by itag, or with null when the status is not 200, the request or the
 * parsing fails, or the list is empty. The two flags of extract() change nothing here. */
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public abstract class YouTubeExtractor {
    private static final String INFO_URL = "https://www.youtube.com/get_video_info?video_id=";

    public YouTubeExtractor(Context context) {
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    public void extract(final String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SparseArray<YtFile> files = fetch(youtubeLink);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onExtractionComplete(files, null);
                    }
                });
            }
        }, "YouTubeExtractor").start();
    }

    private static SparseArray<YtFile> fetch(String link) {
        try {
            URL url = new URL(INFO_URL + URLEncoder.encode(videoId(link), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                return parse(read(connection.getInputStream()));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    static String videoId(String link) {
        String id = link.trim();
        int v = Math.max(id.indexOf("?v="), id.indexOf("&v="));
        if (v >= 0) {
            id = id.substring(v + 3);
        } else {
            id = id.substring(id.lastIndexOf('/') + 1);
        }
        for (char end : new char[] {'&', '?', '#'}) {
            int cut = id.indexOf(end);
            if (cut >= 0) {
                id = id.substring(0, cut);
            }
        }
        return id;
    }

    static SparseArray<YtFile> parse(String json) throws Exception {
        JSONArray streams = new JSONObject(json).getJSONArray("streams");
        if (streams.length() == 0) {
            return null;
        }
        SparseArray<YtFile> files = new SparseArray<>();
        for (int i = 0; i < streams.length(); i++) {
            JSONObject stream = streams.getJSONObject(i);
            files.put(stream.getInt("itag"), new YtFile(stream.getString("url")));
        }
        return files;
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
