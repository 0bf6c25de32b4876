// Compose's and Window's own lambdas (cases 0, 3, 6) reach internal classes of those libraries.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text.input.internal

import android.location.Location
import android.os.Bundle
import android.util.Log
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.gestures.LambdaSwitch
import androidx.compose.foundation.text.selection.CaseLambda
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.sqlite.SQLiteConnection
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import kotlinx.coroutines.flow.MutableStateFlow
import com.github.selnodex.SelnodexManager
import com.github.selnodex.data.SelnodexPaywallLoad
import com.github.selnodex.data.OnboardingPaywallConfiguration
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.cyvirel.utils.service.CommonFirebaseMessagingService
import com.github.cyvirel.utils.utilities.NavigationUtils
import com.github.zenberix.AdhPermissionUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleLikeDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.ExploreNationsDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.RadarDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCityDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCountryDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpDetailDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficGuidePageDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.VideoDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleLikeEntity
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity
import com.bridatro.maps.gpslocation.apps.data.model.NearbyPlace
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCityModel
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.bridatro.maps.gpslocation.apps.ui.dialogs.TrafficFineLanguageDialog
import com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder.LocationFinderFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.HomeMapFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.nearby.NearbyFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.radar.GoToRadarMapPermissionListener
import com.bridatro.maps.gpslocation.apps.ui.fragments.radar.RadarFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.radar.RadarHistoryFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.radar.StartNewTripPermissionListener
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficCountryHandler
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficFineHelpCallback
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficFineHelpDetailFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficFineHelpFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficFineHelpListFragment
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Dispatches one of thirty unrelated callbacks chosen by caseId. The values receiver and argument
 * are captured at construction, and o is the value passed when the callback fires. Each branch
 * casts these three values to the types its case expects, so a caseId paired with values of other
 * types ends in a ClassCastException. Branches that act only for their side effects return Unit,
 * while others return a Boolean, a string, inserted row IDs or whatever a delegated call returns.
 * Case 22 builds a case-21 instance to run later, and every unmatched caseId falls to the last
 * branch.
 */
class SwitchFunction1(val caseId: Int, val receiver: Any?, val argument: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (caseId) {
            // Inserts text as a semantics action. It returns true only when the field is editable
            // and enabled; otherwise it returns false and leaves the value unchanged.
            0 -> {
                val node = receiver as CoreTextFieldSemanticsModifierNode
                val string = o as AnnotatedString
                var handled = false
                if (!node.readOnly && node.enabled) {
                    val inputSession = node.state.inputSession
                    if (inputSession != null) {
                        // Finishing the composition first commits any pending composing text. The
                        // commit with new cursor position 1 then puts the cursor just after the
                        // inserted text, and the processor applies both commands to its buffer to
                        // produce the new value.
                        val list = listOf<EditCommand>(FinishComposingTextCommand(), CommitTextCommand(string, 1))
                        val state = node.state
                        val processor = state.processor
                        val onValueChange = state.onValueChange
                        val value = processor.apply(list)
                        inputSession.updateState(null, value)
                        onValueChange.invoke(value)
                    } else {
                        // Without a session the selection is replaced directly. For text "abcd",
                        // selection 1..3 and inserted "XY", the new text is "aXYd" and the
                        // collapsed cursor sits at 1 + 2 = 3.
                        val value = node.value
                        val start = value.selection.start
                        val end = value.selection.end
                        val newText = value.text.replaceRange(start, end, string)
                        val cursor = node.value.selection.start + string.text.length
                        node.state.onValueChange.invoke(TextFieldValue(newText, TextRange(cursor, cursor)))
                    }
                    handled = true
                }
                return handled
            }
            // Tracks the span covered by regex matches. The -1 sentinel lets only the first match
            // set firstIndex, while every match moves lastIndex to one past its end, so matches at
            // 2..4 and 7..9 leave 2 and 10. An empty string is returned as the match's
            // replacement.
            1 -> {
                val firstIndex = receiver as Ref.IntRef
                val lastIndex = argument as Ref.IntRef
                val result = o as MatchResult
                if (firstIndex.element == -1) {
                    firstIndex.element = result.range.first
                }
                lastIndex.element = result.range.last + 1
                return ""
            }
            // Records a write of o on the composition and, when a set of modified values was
            // supplied, adds o to it as well. A null set skips that step.
            2 -> {
                val composition = receiver as ControlledComposition
                val modifiedValues = argument as MutableScatterSet<Any?>?
                val value = o as Any
                composition.recordWriteOf(value)
                modifiedValues?.add(value)
                return Unit
            }
            // Completes the recomposer's shutdown under its state lock, so the close cause and the
            // ShutDown state change together for any reader that takes the same lock.
            3 -> {
                val recomposer = receiver as Recomposer
                val throwable = argument as Throwable?
                val runnerJobCause = o as Throwable?
                fun recomposerField(name: String) = Recomposer::class.java.getDeclaredField(name).apply { isAccessible = true }
                synchronized(recomposerField("stateLock").get(recomposer)) {
                    var closeCause: Throwable? = null
                    if (throwable != null) {
                        // When the recomposer closed with an error, a runner-job failure that is
                        // not a cancellation is attached to it as suppressed, so both stay
                        // visible: error E and runner failure F give close cause E carrying F.
                        // Without an error the close cause is set to null.
                        if (runnerJobCause != null && runnerJobCause !is CancellationException) {
                            throwable.addSuppressed(runnerJobCause)
                        }
                        closeCause = throwable
                    }
                    recomposerField("closeCause").set(recomposer, closeCause)
                    (recomposerField("_state").get(recomposer) as MutableStateFlow<Recomposer.State>).value = Recomposer.State.ShutDown
                }
                return Unit
            }
            // Maps o through the captured function and stores the result in the mediator. The
            // LiveData value setter has to run on the main thread.
            4 -> {
                (receiver as MediatorLiveData<Any?>).value = (argument as (Any?) -> Any?).invoke(o)
                return Unit
            }
            // Calls NavController's static lambda method for deep-link navigation options by name,
            // passing the destination, the controller and the builder, and returns whatever that
            // method returns.
            5 -> return NavController::class.java.getDeclaredMethod(
                "handleDeepLink\$lambda\$21", NavDestination::class.java, NavController::class.java, NavOptionsBuilder::class.java
            ).apply { isAccessible = true }.invoke(
                null,
                receiver as NavDestination,
                argument as NavController,
                o as NavOptionsBuilder
            )
            // Reads the EmbeddingCompat adapter field, translates the raw list of split infos with
            // it, and hands the translated list to the embedding callback.
            6 -> {
                val adapter = EmbeddingCompat::class.java.getDeclaredField("adapter").apply { isAccessible = true }
                    .get(argument as EmbeddingCompat) as androidx.window.embedding.EmbeddingAdapter
                (receiver as ExtensionEmbeddingBackend.EmbeddingCallbackImpl)
                    .onSplitInfoChanged(adapter.translate(o as List<Nothing>) as List<SplitInfo>)
                return Unit
            }
            // Requests the discount paywall by its placement ID. onLoaded is wrapped in a
            // CaseLambda with case 3 and passed as the load callback.
            7 -> {
                val discountPaywall = receiver as OnboardingPaywallConfiguration.DiscountPaywall
                val onLoaded = argument as () -> Any?
                SelnodexManager.loadPaywall(discountPaywall.discountPlacementId, CaseLambda(3, onLoaded))
                return Unit
            }
            // Handles a paywall load result. The placement's cached view configuration is first
            // overwritten with null. The callback then gets Custom with the list when the list has
            // items, and ErrorOccurred when the list is null or empty.
            8 -> {
                val placementId = receiver as String
                val callback = argument as (Any?) -> Any?
                val list = o as List<Nothing>?
                SelnodexManager.viewConfigCache.put(placementId, null)
                callback.invoke(
                    if (list != null && !list.isEmpty()) SelnodexPaywallLoad.Custom(list)
                    else SelnodexPaywallLoad.ErrorOccurred
                )
                return Unit
            }
            // Forwards a new messaging token, together with the service instance o, to the
            // service's static dispatch helper. Case 10 does the same for a received message.
            9 -> return CommonFirebaseMessagingService.dispatchNewToken(
                receiver as CommonFirebaseMessagingService,
                argument as String,
                o as FirebaseMessagingService
            )
            10 -> return CommonFirebaseMessagingService.dispatchMessageReceived(
                receiver as CommonFirebaseMessagingService,
                argument as RemoteMessage,
                o as FirebaseMessagingService
            )
            // Inserts the entity list on the given connection and returns the row IDs of the
            // inserted rows in list order. Cases 13 and 16 to 20 do the same for their own DAOs.
            11 -> {
                val dao = receiver as EscapeTaleDao_Impl
                val entities = argument as List<Nothing>
                val connection = o as SQLiteConnection
                return dao.insertAdapter.insertAndReturnIdsList(connection, entities)
            }
            // Inserts a single like entity and returns Unit, since no row ID is returned.
            12 -> {
                val dao = receiver as EscapeTaleLikeDao_Impl
                val entity = argument as EscapeTaleLikeEntity
                val connection = o as SQLiteConnection
                dao.insertionAdapter.insert(connection, entity)
                return Unit
            }
            13 -> {
                val dao = receiver as ExploreNationsDao_Impl
                val entities = argument as List<Nothing>
                val connection = o as SQLiteConnection
                return dao.insertAdapter.insertAndReturnIdsList(connection, entities)
            }
            // Inserts radar entities without collecting row IDs. Case 15 does the same for an
            // array instead of a list.
            14 -> {
                val dao = receiver as RadarDao_Impl
                val entities = argument as List<Nothing>
                val connection = o as SQLiteConnection
                dao.insertAdapter.insert(connection, entities)
                return Unit
            }
            15 -> {
                val dao = receiver as RadarDao_Impl
                val entities = argument as Array<RadarPoiEntity>
                val connection = o as SQLiteConnection
                dao.insertAdapter.insert(connection, entities)
                return Unit
            }
            16 -> {
                val dao = receiver as TrafficFineHelpCityDao_Impl
                val entities = argument as List<Nothing>
                val connection = o as SQLiteConnection
                return dao.insertAdapter.insertAndReturnIdsList(connection, entities)
            }
            17 -> {
                val dao = receiver as TrafficFineHelpCountryDao_Impl
                val entities = argument as List<Nothing>
                val connection = o as SQLiteConnection
                return dao.insertAdapter.insertAndReturnIdsList(connection, entities)
            }
            18 -> {
                val dao = receiver as TrafficFineHelpDetailDao_Impl
                val entities = argument as List<Nothing>
                val connection = o as SQLiteConnection
                return dao.insertAdapter.insertAndReturnIdsList(connection, entities)
            }
            19 -> {
                val dao = receiver as TrafficGuidePageDao_Impl
                val entities = argument as List<Nothing>
                val connection = o as SQLiteConnection
                return dao.insertAdapter.insertAndReturnIdsList(connection, entities)
            }
            20 -> {
                val dao = receiver as VideoDao_Impl
                val entities = argument as List<Nothing>
                val connection = o as SQLiteConnection
                return dao.insertAdapter.insertAndReturnIdsList(connection, entities)
            }
            // Forwards the Boolean result only while the fragment is added, not detached and still
            // holds its binding. A result arriving after the view is gone is dropped.
            21 -> {
                val fragment = receiver as LocationFinderFragment
                val onResult = argument as LambdaSwitch
                val result = o as Boolean
                if (fragment.isAdded && !fragment.isDetached && fragment.binding != null) {
                    onResult.invoke(result)
                }
                return Unit
            }
            // Builds the result handler first, then checks that the fragment is still usable and
            // waits for a ready context before running case 21. Case 21 repeats the check because
            // the fragment may lose its view before the context becomes ready.
            22 -> {
                val fragment = receiver as LocationFinderFragment
                val location = argument as Location
                val text = o as String
                val onResult = LambdaSwitch(fragment, location, text, 19)
                if (fragment.isAdded && !fragment.isDetached && fragment.binding != null) {
                    CommonMenuClick.whenContextReady { SwitchFunction1(21, fragment, onResult).invoke(it) }
                }
                return Unit
            }
            // Applies radars loaded for a location only while the fragment has a view. An empty
            // result leaves allRadars and the shown markers unchanged, while a non-empty result
            // replaces the whole list before the markers are redrawn for that location.
            23 -> {
                val fragment = receiver as HomeMapFragment
                val location = argument as Location
                val radars = o as List<Nothing>
                val view = fragment.view
                val allRadars = fragment.allRadars
                if (view != null) {
                    Log.d(fragment.radarLogTag, "refreshRadarsFromRepository got " + radars.size + " radars")
                    if (!radars.isEmpty()) {
                        allRadars.clear()
                        allRadars.addAll(radars)
                        fragment.markersDirty = true
                        fragment.showRadars(location, radars)
                    }
                }
                return Unit
            }
            // Opens the nearby map destination with the chosen place stored as a Serializable
            // under the key "item". navigateSafely receives the fragment's navigation controller,
            // the destination ID and the bundle.
            24 -> {
                val fragment: CommonFragment<*> = receiver as NearbyFragment
                val place = argument as NearbyPlace
                val navController = fragment.navController
                val nearbyMapFragment = R.id.nearbyMapFragment
                val bundle = Bundle()
                bundle.putSerializable("item", place)
                NavigationUtils.navigateSafely(navController, nearbyMapFragment, bundle)
                return Unit
            }
            // Starts the location permission check only while the fragment is added, and the
            // listener keeps the fragment and the activity for the outcome. Case 26 does the same
            // for the radar history screen with a new-trip listener.
            25 -> {
                val fragment = receiver as RadarFragment
                val activity = argument as MainActivity
                if (fragment.isAdded) {
                    AdhPermissionUtils.checkPermissionForLocation(GoToRadarMapPermissionListener(fragment, activity))
                }
                return Unit
            }
            26 -> {
                val fragment = receiver as RadarHistoryFragment
                val activity = argument as MainActivity
                if (fragment.isAdded) {
                    AdhPermissionUtils.checkPermissionForLocation(StartNewTripPermissionListener(fragment, activity))
                }
                return Unit
            }
            // Shows the language picker only when a language is already selected and the fragment
            // still has an activity. The dialog receives the current selection and a
            // TrafficFineHelpCallback with case 1.
            27 -> {
                val fragment = receiver as TrafficFineHelpDetailFragment
                val languages = argument as List<Nothing>
                if (fragment.selectedLanguage != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        TrafficFineLanguageDialog(
                            activity,
                            languages,
                            fragment.selectedLanguage!!,
                            TrafficFineHelpCallback(fragment, 1)
                        ).show()
                    }
                }
                return Unit
            }
            // Reacts to a country resource. On success the data goes to the handler, with a null
            // list turned into an empty one. An error only switches loading off, loading is
            // ignored, and any other Resource subtype throws NoWhenBranchMatchedException.
            28 -> {
                val onCountries = receiver as TrafficCountryHandler
                val fragment = argument as TrafficFineHelpFragment
                val resource = o as Resource<*>
                when (resource) {
                    is Resource.Success<*> -> {
                        val data = resource.data as List<*>?
                        onCountries.invoke(data ?: emptyList<Any?>())
                    }
                    is Resource.Error<*> -> fragment.setLoading(false)
                    is Resource.Loading<*> -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> {
                // Every caseId not matched above lands here. It opens the detail screen for the
                // tapped city using its country ID, city ID and city name.
                val fragment = receiver as TrafficFineHelpListFragment
                val city = argument as TrafficFineHelpCityModel
                fragment.navigateToDetail(city.countryId, city.id, city.cityName)
                return Unit
            }
        }
    }
}
