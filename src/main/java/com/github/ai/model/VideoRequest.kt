/*
 * Each subtype is one image-transform job taking a source image typed as Any plus an optional
 * provider, so callers dispatch with an exhaustive when.
 */
package com.github.ai.model

sealed class VideoRequest {
    data class Faceswap(
        val sourceImage: Any,
        val destUrl: String?,
        val destType: String?,
        val provider: String?
    ) : VideoRequest()
    data class ArtMe(val sourceImage: Any, val styleUrl: String?, val provider: String?) : VideoRequest()
    data class Caricaturize(val sourceImage: Any, val provider: String?) : VideoRequest()
    data class Pencildrawer(val sourceImage: Any, val provider: String?) : VideoRequest()
    data class Animationer(val sourceImage: Any, val destUrl: String?, val provider: String?) : VideoRequest()
    data class Cartoonizer(val sourceImage: Any, val provider: String?) : VideoRequest()
    data class Colorizer(val sourceImage: Any, val provider: String?) : VideoRequest()
    data class Portraitstylizer(
        val sourceImage: Any,
        val destUrl: String?,
        val cmd: String?,
        val provider: String?
    ) : VideoRequest()
    /**
     * Only Vtoonify requires non-null extras, an Int styleId and the vtSub Boolean; adStyleIds may
     * be null as a whole or hold null items.
     */
    data class Vtoonify(
        val sourceImage: Any,
        val destType: String?,
        val styleId: Int,
        val adStyleIds: List<Any?>?,
        val vtSub: Boolean,
        val provider: String?
    ) : VideoRequest()
}
