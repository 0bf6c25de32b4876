package com.github.cyvirel.pirimap.data.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.data.database.PiriNavDao
import com.github.cyvirel.pirimap.data.database.PiriNavDatabase
import com.github.cyvirel.pirimap.data.model.AutoCostingProfile
import com.github.cyvirel.pirimap.data.model.MotorcycleCostingProfile
import com.github.cyvirel.pirimap.data.model.PedestrianCostingProfile
import com.github.cyvirel.pirimap.data.model.PiriCursorStyle
import com.github.cyvirel.pirimap.data.model.PiriNavProfileState
import com.github.cyvirel.pirimap.data.model.Profile
import com.github.cyvirel.pirimap.data.model.RoutePreferences
import com.github.cyvirel.pirimap.data.model.VehicleType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * The navigation profile (vehicle type and its costing profile, route preferences, cursor style,
 * km or miles) kept in shared preferences and offered as a [StateFlow], plus the map's search DAO.
 * One instance per process.
 */
class PiriNavRepository private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Search history, saved places and the search cache. */
    val dao: PiriNavDao = PiriNavDatabase.getDatabase(context).piriNavDao()

    private val mutableState = MutableStateFlow(readState())

    @JvmField
    val profileState: StateFlow<PiriNavProfileState> = mutableState.asStateFlow()

    /** Same flow as [profileState]. */
    val state: StateFlow<PiriNavProfileState>
        get() = profileState

    private fun readState(): PiriNavProfileState {
        val vehicleType = enumOrDefault(prefs.getString(KEY_VEHICLE_TYPE, null), VehicleType.AUTO)
        return PiriNavProfileState(
            vehicleType = vehicleType,
            profile = vehicleType.toProfile(),
            routePreferences = RoutePreferences(
                useTollways = prefs.getBoolean(KEY_TOLLWAYS, true),
                useHighways = prefs.getBoolean(KEY_HIGHWAYS, true),
                useFerries = prefs.getBoolean(KEY_FERRIES, true),
            ),
            cursorStyle = enumOrDefault(prefs.getString(KEY_CURSOR_STYLE, null), PiriCursorStyle.DOT),
            useKm = prefs.getBoolean(KEY_USE_KM, true),
        )
    }

    private suspend fun edit(block: SharedPreferences.Editor.() -> Unit) {
        withContext(Dispatchers.IO) { prefs.edit().apply(block).commit() }
        mutableState.value = readState()
    }

    suspend fun updateVehicleType(vehicleType: VehicleType) =
        edit { putString(KEY_VEHICLE_TYPE, vehicleType.name) }

    suspend fun updateCursorStyle(cursorStyle: PiriCursorStyle) =
        edit { putString(KEY_CURSOR_STYLE, cursorStyle.name) }

    suspend fun updateRoutePreferences(routePreferences: RoutePreferences) = edit {
        putBoolean(KEY_TOLLWAYS, routePreferences.useTollways)
        putBoolean(KEY_HIGHWAYS, routePreferences.useHighways)
        putBoolean(KEY_FERRIES, routePreferences.useFerries)
    }

    suspend fun updateUseKm(useKm: Boolean) = edit { putBoolean(KEY_USE_KM, useKm) }

    companion object {
        private const val PREFS_NAME = "piri_nav_profile"
        private const val KEY_VEHICLE_TYPE = "vehicle_type"
        private const val KEY_CURSOR_STYLE = "cursor_style"
        private const val KEY_TOLLWAYS = "use_tollways"
        private const val KEY_HIGHWAYS = "use_highways"
        private const val KEY_FERRIES = "use_ferries"
        private const val KEY_USE_KM = "use_km"

        /** The costing profile the router is asked for, per vehicle type. */
        private val PROFILES: Map<VehicleType, Profile> = mapOf(
            VehicleType.AUTO to AutoCostingProfile,
            VehicleType.MOTORCYCLE to MotorcycleCostingProfile,
            VehicleType.PEDESTRIAN to PedestrianCostingProfile,
        )

        private fun VehicleType.toProfile(): Profile = PROFILES.getValue(this)

        private inline fun <reified T : Enum<T>> enumOrDefault(name: String?, default: T): T =
            enumValues<T>().firstOrNull { it.name == name } ?: default

        @Volatile
        private var INSTANCE: PiriNavRepository? = null

        fun getInstance(context: Context): PiriNavRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: PiriNavRepository(context.applicationContext).also { INSTANCE = it }
            }

        fun forActivity(activity: FragmentActivity): PiriNavRepository = getInstance(activity)
    }
}
