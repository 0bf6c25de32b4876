package androidx.compose.foundation.gestures

import android.location.Location
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder.LocationFinderFragment

/**
 * Several callback bodies share this class; caseId selects which one runs. Case 19 is the location
 * finder's map step (SwitchFunction1 cases 21/22): once the context is ready, the found place and its
 * address open on the static map, as the finder's map button does.
 */
class LambdaSwitch(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val caseId: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val fragment = first as LocationFinderFragment
        val location = second as Location
        val address = third as String
        val ready = o as Boolean
        if (ready && fragment.isAdded && !fragment.isDetached) {
            val step = Bundle().apply {
                putFloat("lat", location.latitude.toFloat())
                putFloat("lng", location.longitude.toFloat())
                putString("address", address)
            }
            fragment.findNavController().navigate(R.id.staticMapsFragment, step)
        }
        return Unit
    }
}
