package com.github.cyvirel.utils

import android.provider.Settings
import android.util.Log
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.evvelia.ContextShare
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.UUID

/**
 * Generates or retrieves a device ID. The device ID is generated locally using device IDs (Android ID)
 * and stored in the application's local database.
 */
object DeviceIdGenerator {

    /**
     * Retrieves or generates the device ID using Android ID or a random UUID.
     *
     * @return The device ID.
     */
    /** [generateDeviceId] under the name the map's report code calls it by. */
    @JvmStatic
    fun getDeviceId(): String = generateDeviceId()

    @JvmStatic
    fun generateDeviceId(): String {
        val context = ContextShare.getCurrentContext()

        // Try to retrieve the stored device ID first. If it exists, return it immediately.
        val storedId = LocalDatabase.get(
            key = "device_id",
            config = PreferenceType.Config.config,
            defaultValue = DefaultValue.NullDefault.instance
        ) as String?
        if (storedId != null) {
            // A stored ID is returned as it is, without re-checking its checksum.
            Log.i("ADH_DeviceIdGenerator", "Using stored device id: $storedId", null)
            return storedId  // Return early with stored value if available.
        }

        // Try to obtain a stable Android device ID using Settings.
        val androidId: String? = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // Derive a deterministic UUID-like string from the androidId, otherwise fall back to a random UUID.
        val pseudoUuid: String = if (!androidId.isNullOrBlank()) {
            val digest = java.security.MessageDigest.getInstance("SHA-256")
                .digest(androidId.toByteArray(StandardCharsets.UTF_8))
            // Only the first 16 of the 32 digest bytes are read. ByteBuffer reads big-endian, so
            // they fill the UUID's 128 bits, and equal Android IDs give equal results.
            val buffer = java.nio.ByteBuffer.wrap(digest, 0, 16)
            val high = buffer.long
            val low = buffer.long
            java.util.UUID(high, low).toString()
        } else {
            // A random fallback stays stable only because it is stored below, so the next call
            // returns it early.
            UUID.randomUUID().toString()
        }

        // Normalize to 32 hex chars (remove dashes) and format as 8-4-4-4-12.
        val base = pseudoUuid.replace("-", "")
        val g1 = base.substring(0, 8)
        val g2 = base.substring(8, 12)
        val g3 = base.substring(12, 16)
        val g4 = base.substring(16, 20)
        val g5 = base.substring(20)
        val idWithoutChecksum = "$g1-$g2-$g3-$g4-$g5"

        // Compute a simple checksum (two decimal digits). Using a simple weighted hex-digit sum modulo 100.
        var sum = 0
        // Dashes are skipped but still advance i, so the 1/2 weights follow positions in the
        // dashed string.
        for (i in idWithoutChecksum.indices) {
            val c = idWithoutChecksum[i]
            val digit = Character.digit(c.code, 16).let { if (it < 0) -1 else it }
            if (digit != -1) {
                val weight = if (i % 2 == 0) 1 else 2
                sum += digit * weight
            }
        }
        val checksum = sum % 100
        // The checksum is 0..99 padded to two digits, so the final ID is always 38 characters with
        // no dash before the checksum.
        val finalId = idWithoutChecksum + String.format(Locale.US, "%02d", checksum)

        Log.i("ADH_DeviceIdGenerator", "Deterministic device id produced: $finalId", null)
        LocalDatabase.putConfig(finalId, key = "device_id")
        Log.i("ADH_DeviceIdGenerator", "Generated and stored new device id: $finalId", null)
        return finalId  // Return the generated device ID after storing it for future use.
    }
}
