/*
 * Bundles on/off flags for map screen controls, with hand-written value equality, hashing and
 * printing. The primary constructor takes each flag directly. The secondary constructor translates
 * a host's show flags and folds three location buttons into one flag, so setting
 * showLocationButton to false turns myLocationEnable off. The flags it does not pass stay true.
 * Two more values are fixed for every instance and still take part in equality.
 */
package com.github.cyvirel.pirimap.data.model

class PiriMapChrome(
    val compassEnable: Boolean = true,
    val myLocationEnable: Boolean = true,
    val zoomControlEnable: Boolean = true,
    val windowInsetsEnable: Boolean = true,
    val destinationEnable: Boolean = true,
    @JvmField val longPressPickEnabled: Boolean = true,
    val offlineMapEnable: Boolean = true,
    val settingMapEnable: Boolean = true,
) {
    /**
     * The hosts' flag names: zoom controls, compass and the location buttons map onto the flags
     * above; the scale bar, back button, map-type toggle and terrain bar have none here.
     */
    constructor(
        showZoomControls: Boolean = true,
        showTrackLocationButton: Boolean = true,
        showCompass: Boolean = true,
        showScaleBar: Boolean = true,
        showBackButton: Boolean = true,
        showMapTypeToggle: Boolean = true,
        showTerrainVerticalSeekBar: Boolean = true,
        showLocationButton: Boolean = true,
        showMyLocationButton: Boolean = true,
    ) : this(
        compassEnable = showCompass,
        myLocationEnable = showTrackLocationButton && showLocationButton && showMyLocationButton,
        zoomControlEnable = showZoomControls,
    )

    /**
     * This value is always false and private, yet it is still compared, hashed and printed like
     * the public flags.
     */
    private val landscapeEnable = false
    val autoNightModeEnable = true

    /**
     * Compares all ten values, including the two fixed ones, so two instances match only when
     * every flag matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PiriMapChrome) return false
        return compassEnable == other.compassEnable &&
                myLocationEnable == other.myLocationEnable &&
                zoomControlEnable == other.zoomControlEnable &&
                windowInsetsEnable == other.windowInsetsEnable &&
                landscapeEnable == other.landscapeEnable &&
                destinationEnable == other.destinationEnable &&
                longPressPickEnabled == other.longPressPickEnabled &&
                offlineMapEnable == other.offlineMapEnable &&
                settingMapEnable == other.settingMapEnable &&
                autoNightModeEnable == other.autoNightModeEnable
    }

    /**
     * Chains the fields with multiplier 31 in the same order as equals, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = compassEnable.hashCode()
        result = 31 * result + myLocationEnable.hashCode()
        result = 31 * result + zoomControlEnable.hashCode()
        result = 31 * result + windowInsetsEnable.hashCode()
        // The literal equals landscapeEnable, which is always false, so this term agrees with
        // equals.
        result = 31 * result + false.hashCode()
        result = 31 * result + destinationEnable.hashCode()
        result = 31 * result + longPressPickEnabled.hashCode()
        result = 31 * result + offlineMapEnable.hashCode()
        result = 31 * result + settingMapEnable.hashCode()
        result = 31 * result + autoNightModeEnable.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints landscapeEnable by name even though callers cannot read it.
        return "PiriMapChrome(compassEnable=$compassEnable, " +
                "myLocationEnable=$myLocationEnable, " +
                "zoomControlEnable=$zoomControlEnable, " +
                "windowInsetsEnable=$windowInsetsEnable, " +
                "landscapeEnable=$landscapeEnable, " +
                "destinationEnable=$destinationEnable, " +
                "longPressPickEnabled=$longPressPickEnabled, " +
                "offlineMapEnable=$offlineMapEnable, " +
                "settingMapEnable=$settingMapEnable, " +
                "autoNightModeEnable=$autoNightModeEnable)"
    }
}
