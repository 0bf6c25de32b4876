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
)
