/*
 * Shows an image in an ImageView filled by Repository loads. load first requests the placeholder,
 * if the cache holds it, and reports loaded immediately. It then requests the main image from
 * params.resource. When there is no resource, it uses params.source, trying it as a cache key,
 * then as URLs, then as base64. Each request delivers its result through a new
 * BitmapResultCallback that replaces the shown bitmap. If both the placeholder and the main image
 * succeed, whichever arrives last stays on screen. Load errors are ignored.
 */
package io.bidmachine.rendering.internal.adform.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import io.bidmachine.rendering.Repository;
import io.bidmachine.rendering.internal.Logger2;
import io.bidmachine.rendering.internal.ResourceCache;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.adform.AdElementCallback;
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector;
import io.bidmachine.rendering.internal.event.EventProcessor;
import io.bidmachine.rendering.model.AdElementParams;
import io.bidmachine.rendering.model.Base64ResourceSource;
import io.bidmachine.rendering.model.MediaSource;
import io.bidmachine.rendering.model.Resource;
import io.bidmachine.rendering.model.ResourceSource;
import io.bidmachine.rendering.model.UrlResourceSource;

import kotlin.collections.CollectionsKt;

public final class ImageAdElement extends AdElement {
    public final ImageView imageView;

    public ImageAdElement(
            Context context,
            Object placementEntity,
            Repository repository,
            AdElementParams params,
            AdElementCallback adCallbacks,
            EventProcessor eventTracker,
            BrokenCreativeDetector brokenCreativeDetector) {
        super(
                context,
                placementEntity,
                repository,
                params,
                adCallbacks,
                eventTracker,
                brokenCreativeDetector);

        this.imageView = new ImageView(context);
    }

    @Override
    public void load() {
        AdElementParams params = this.params;
        // The placeholder is only looked up in ResourceCache. A null, empty or uncached key issues
        // no request.
        loadSource(importSourceFromCache(params.placeholder));
        // Loaded is reported before any bitmap arrives and regardless of whether the main image
        // later fails.
        callback.onAdElementLoaded(this);

        Resource resourceEntity = params.resource;
        // A resource whose source is null falls through to the params.source path, just as a
        // missing resource does.
        ResourceSource resourceSource = resourceEntity != null ? resourceEntity.source : null;
        if (resourceSource != null) {
            if (resourceSource instanceof Base64ResourceSource) {
                MediaSource source = MediaSource.Companion.fromBase64(((Base64ResourceSource) resourceSource).base64);
                loadSource(source);
            } else if (resourceSource instanceof UrlResourceSource) {
                MediaSource source = MediaSource.Companion.fromUrls(((UrlResourceSource) resourceSource).urls);
                loadSource(source);
            } else {
                // Other source types are only logged. No failure callback is made, so the element
                // stays reported as loaded with at most the placeholder.
                String errorMessage = "Invalid resource type (" + resourceSource.getClass().getSimpleName() + "), it should be Base64ResourceSource or UrlResourceSource";
                Logger2.log(params.tag, errorMessage, true);
            }
        } else {
            String sourceValue = params.source;
            MediaSource source = importSourceFromCache(sourceValue);
            if (source == null) {
                if (sourceValue != null) {
                    // A non-null source that missed the cache is tried as a URL list first.
                    source = MediaSource.Companion.fromUrls(CollectionsKt.L(sourceValue));
                }

                // Base64 decoding is attempted only if the URL attempt produced null.
                if (source == null && sourceValue != null) {
                    source = MediaSource.Companion.fromBase64(sourceValue);
                }
            }

            // loadSource ignores null, so a null params.source issues no main-image request.
            loadSource(source);
        }

    }

    @Override
    public View getView() {
        return imageView;
    }

    /**
     * Returns null for a null or empty key, a cache miss, or any throwable, including a
     * ClassCastException from a non-String entry. A cached string is always treated as base64
     * content.
     */
    private MediaSource importSourceFromCache(String key) {
        try {
            String cached;
            if (key != null && key.length() > 0) {
                cached = (String) ResourceCache.entries.get(key);
            } else {
                cached = null;
            }
            if (cached != null) {
                return MediaSource.Companion.fromBase64(cached);
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Each call makes a new callback. Earlier requests are not cancelled, so several can be in
     * flight at once.
     */
    public void loadSource(MediaSource source) {
        if (source != null) {
            BitmapResultCallback callback = new BitmapResultCallback();
            repository.load(source, context, callback);
        }
    }

    public final class BitmapResultCallback implements Repository.ResultCallback {
        @Override
        public void onSuccess(Object source) {
            // The result is cast to Bitmap and set directly, replacing whatever the view showed
            // before.
            Bitmap bitmap = (Bitmap) source;
            imageView.setImageBitmap(bitmap);
        }

        @Override
        public void onError(io.bidmachine.rendering.model.Error error) {

        }
    }

}
