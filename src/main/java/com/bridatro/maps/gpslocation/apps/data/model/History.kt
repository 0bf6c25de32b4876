package com.bridatro.maps.gpslocation.apps.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Model class representing a History (Distance-History) entry.
 *
 * This class holds information about a particular history entry, including the date, start time,
 * duration, distance, average speed, and maximum speed during the periods.
 *
 * @property date Date of the history
 * @property startTime The starting time of the Distance-History.
 * @property duration The total duration of the Distance-History.
 * @property distance The total distance covered in the Distance-History.
 * @property averageSpeed The average speed during the history.
 * @property maxSpeed The maximum speed during the Distance-History.
 */
@Keep
@Parcelize
data class History(
    var date: String,
    var startTime: String,
    var duration: String,
    var distance: String,
    var averageSpeed: String,
    var maxSpeed: String
) : Parcelable
