/*
 * Lists the tracked init steps with a label and card color, and declaration order sets the
 * dashboard card order.
 */
package com.github.cyvirel.utils.debug

enum class SdkInitKey(val displayName: String, val backgroundColor: Int) {
    /**
     * toInt keeps the low 32 bits, so these Long literals become negative Ints.
     */
    REMOTE_CONFIG("Remote Config", backgroundColor = 0xFFFFF9C4.toInt()),
    SELNODEX("Selnodex", backgroundColor = 0xFFFFECB3.toInt()),
    ADJUST("Adjust", backgroundColor = 0xFFDCE775.toInt()),
    CONSENT("Consent Check", backgroundColor = 0xFFDCEDC8.toInt()),
    SHOW_CONSENT("Show Consent", backgroundColor = 0xFFB2DFDB.toInt()),
    APPLOVIN("AppLovin", backgroundColor = 0xFFBBDEFB.toInt());
}
