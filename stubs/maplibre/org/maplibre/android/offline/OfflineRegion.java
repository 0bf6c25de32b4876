// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: an offline region.
package org.maplibre.android.offline;

import android.os.Handler;
import android.os.Looper;

import org.maplibre.android.module.http.HttpRequestUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A stored region. Made active, it "downloads": the style is fetched through the map's HTTP client
 * (HttpRequestUtil), then the pyramid's tiles are counted off in steps on the main looper (no tile
 * server is named, so no tile is fetched). Over 6000 tiles it reports the tile count limit.
 */
public class OfflineRegion {
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    static final long TILE_COUNT_LIMIT = 6000;
    static final long STEP_MS = 50;
    static final int STEPS = 10;

    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "offline-region");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onDelete;
    private final long id;
    private final OfflineRegionDefinition definition;
    private byte[] metadata;
    private OfflineRegionObserver observer;
    private int state = STATE_INACTIVE;
    private boolean styleLoaded;
    private long completed;
    private int generation;

    OfflineRegion(long id, OfflineRegionDefinition definition, byte[] metadata, Runnable onDelete) {
        this.onDelete = onDelete;
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
    }

    public long getID() {
        return id;
    }

    public OfflineRegionDefinition getDefinition() {
        return definition;
    }

    public byte[] getMetadata() {
        return metadata;
    }

    public void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    public void setDownloadState(int state) {
        if (this.state == state) return;
        this.state = state;
        generation++;
        if (state == STATE_ACTIVE) start(generation);
    }

    public void getStatus(OfflineRegionStatusCallback callback) {
        handler.post(() -> callback.onStatus(status()));
    }

    public void updateMetadata(byte[] bytes, OfflineRegionUpdateMetadataCallback callback) {
        // The metadata is kept only on this object in memory; the real SDK writes it to its
        // offline database.
        metadata = bytes;
        handler.post(() -> callback.onUpdate(bytes));
    }

    public void delete(OfflineRegionDeleteCallback callback) {
        state = STATE_INACTIVE;
        generation++;
        onDelete.run();
        handler.post(callback::onDelete);
    }

    long required() {
        return 1 + (definition instanceof OfflineTilePyramidRegionDefinition
                ? ((OfflineTilePyramidRegionDefinition) definition).tileCount() : 0);
    }

    private OfflineRegionStatus status() {
        long required = required();
        long done = Math.min(completed, required);
        // Sizes are a fixed 1024 bytes per completed resource, and the tile count is the done
        // count less the style, whereas the real SDK reports the bytes and tiles it actually
        // stored.
        return new OfflineRegionStatus(state, done, done * 1024L, Math.max(0, done - 1), Math.max(0, done - 1) * 1024L,
                required, true);
    }

    private void start(int run) {
        long tiles = required() - 1;
        if (tiles > TILE_COUNT_LIMIT) {
            handler.post(() -> {
                if (observer != null) observer.mapboxTileCountLimitExceeded(TILE_COUNT_LIMIT);
            });
            return;
        }
        if (styleLoaded) {
            step(run);
            return;
        }
        String url = definition.getStyleURL();
        IO.execute(() -> {
            String failure = null;
            try {
                Request request = new Request.Builder().url(url).build();
                try (Response response = HttpRequestUtil.getOkHttpClient().newCall(request).execute()) {
                    if (!response.isSuccessful()) failure = "HTTP " + response.code() + " for " + url;
                }
            } catch (Exception e) {
                failure = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            String error = failure;
            handler.post(() -> {
                if (run != generation) return;
                if (error != null) {
                    if (observer != null) observer.onError(new OfflineRegionError(OfflineRegionError.REASON_CONNECTION, error));
                    return;
                }
                styleLoaded = true;
                completed = Math.max(completed, 1);
                step(run);
            });
        });
    }

    private void step(int run) {
        if (run != generation) return;
        long required = required();
        // Each tick adds ceil(tiles / 10), at least one, so 100 tiles advance by 10 every 50 ms;
        // the real SDK's progress follows actual tile downloads.
        completed = Math.min(required, completed + Math.max(1, (required - 1 + STEPS - 1) / STEPS));
        if (observer != null) observer.onStatusChanged(status());
        if (completed < required) {
            handler.postDelayed(() -> step(run), STEP_MS);
        }
    }

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    public interface OfflineRegionStatusCallback {
        void onStatus(OfflineRegionStatus status);

        void onError(String error);
    }

    public interface OfflineRegionDeleteCallback {
        void onDelete();

        void onError(String error);
    }

    public interface OfflineRegionUpdateMetadataCallback {
        void onUpdate(byte[] metadata);

        void onError(String error);
    }
}
