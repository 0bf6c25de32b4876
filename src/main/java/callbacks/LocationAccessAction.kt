package callbacks

/**
 * The location-access outcome NearbyFragment hands to PiriMapLocationAccess.withGPSEnabled. Kind 2
 * is the refused permission: nothing more happens (as in withLocationPermissionDefaults); the
 * screen keeps its category list.
 */
class LocationAccessAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> Unit
            else -> Unit
        }
    }
}
