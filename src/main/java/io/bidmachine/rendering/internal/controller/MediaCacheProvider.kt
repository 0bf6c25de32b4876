/*
 * Returns the media manager from Rendering's provider, cast to MediaFileCacheManager. It returns
 * null when no provider is set or the provider returns null.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.Rendering
import io.bidmachine.util.cache.MediaFileCacheManager

internal object MediaCacheProvider : () -> MediaFileCacheManager? {

    override fun invoke(): MediaFileCacheManager? = Rendering.mediaManagerProvider?.invoke() as MediaFileCacheManager?
}
