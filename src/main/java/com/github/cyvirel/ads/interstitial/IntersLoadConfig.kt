package com.github.cyvirel.ads.interstitial

/**
 * การตั้งค่าสำหรับการ load ads
 * @implNote
 * [idKey] ID ของ ads block
 * [enableKey] คีย์ที่ใช้ enable ads
 * [disableAdsIf] เงื่อนไขภายนอกสำหรับปิดการใช้งานการ load ads
 */
data class IntersLoadConfig(
    val idKey: String,
    val enableKey: String,
    val disableAdsIf: () -> Boolean = { true }
) {
    /** The form the compiled Java callers use: the fourth argument is the defaults mask (bit 2: disableAdsIf keeps its default). */
    constructor(idKey: String, enableKey: String, disableAdsIf: (() -> Boolean)?, defaultsMask: Int, marker: Any?) :
        this(idKey, enableKey, if (defaultsMask and 4 != 0 || disableAdsIf == null) ({ true }) else disableAdsIf)
}
