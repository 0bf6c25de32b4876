/*
 * Progress listener that fills the turn-by-turn navigation panel from each update and feeds the
 * route-snapped position to the camera smoother. It needs an activity reachable from the session's
 * map view. The first progress that arrives while the session is not navigating starts navigation.
 * Static fields on the HUD binder (last leg, last step, last refresh time) throttle the work
 * across updates. The maneuver text changes once per step, the maneuver distance and current speed
 * on every update, and the trip summary at most every ten seconds.
 */
package com.github.cyvirel.pirimap;

import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.cyvirel.pirimap.data.model.PiriNavProfileState;
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgress;
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgressListener;
import com.github.cyvirel.pirimap.data.navigation.NavigationHudBinder;
import com.github.cyvirel.pirimap.data.navigation.PiriNavigationMapBehavior;
import com.github.cyvirel.pirimap.data.navigation.PiriNavigationMotionSmoother;
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository;
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding;
import com.github.cyvirel.pirimap.util.PiriMapManeuverSpeechUtil;

import java.util.Locale;

import kotlin.math.MathKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import org.maplibre.navigation.core.models.LegStep;

public final class NavigationHudUpdater implements PiriNavigationProgressListener {
    public final PiriMapView.RasterSession session;
    public final ViewNavigationBinding navigationBinding;

    public NavigationHudUpdater(PiriMapView.RasterSession session, ViewNavigationBinding navigationBinding) {
        this.session = session;
        this.navigationBinding = navigationBinding;
    }

    @Override
    public final void onProgress(PiriNavigationProgress progress) {
        FragmentActivity activity = PiriMapViewKt.findActivity(session.piriMapView);
        // Without a host activity nothing is updated, and the progress is not stored on the
        // session either.
        if (activity == null) {
            return;
        }
        // The progress is stored before the navigating check, so the session holds the latest
        // progress even on the update that starts navigation.
        session.lastProgress = progress;
        if (!session.navigating) {
            session.startNavigation(activity);
        }
        Long startMillis = session.navigationStartMillis;
        ViewNavigationBinding binding = navigationBinding;
        double durationRemaining = progress.getRemainingDurationSec();
        int stepIndex = progress.getStepIndex();
        // The profile's useKm flag picks metric or imperial units for every value shown below.
        boolean metric = ((PiriNavProfileState) PiriNavRepository.Companion.getInstance(activity).profileState.getValue()).getUseKm();
        LegStep step = progress.getCurrentStep();
        int legIndex = progress.getLegIndex();
        // The maneuver text only changes when a new step begins
        if (legIndex != NavigationHudBinder.lastLegIndex || stepIndex != NavigationHudBinder.lastStepIndex) {
            NavigationHudBinder.lastLegIndex = legIndex;
            NavigationHudBinder.lastStepIndex = stepIndex;
            String instruction = step.getManeuver().getInstruction();
            // A null instruction becomes an empty string; street names are normalized and the
            // result is trimmed.
            String text = StringsKt.trim((CharSequence) PiriMapManeuverSpeechUtil.INSTANCE.normalizeStreetNames(instruction == null ? "" : instruction)).toString();
            // Only the first character is changed. For example, "turn left" becomes "Turn left".
            // Text that already starts with a capital or a non-letter is kept as it is, and empty
            // text skips this step.
            if (text.length() > 0) {
                char first = text.charAt(0);
                String head;
                if (Character.isLowerCase(first)) {
                    head = CharsKt.titlecase(first, Locale.getDefault());
                } else {
                    head = String.valueOf(first);
                }
                text = new StringBuilder().append(head).append(text.substring(1)).toString();
            }
            binding.maneuverDesc.setText(text);
            // Both icons get the same platform directions drawable, whatever the maneuver is.
            binding.maneuverIcon.setImageResource(android.R.drawable.ic_menu_directions);
            binding.nextManeuverIcon.setImageResource(android.R.drawable.ic_menu_directions);
        }
        // The step distance arrives in metres and is divided by 1000, so 450 m is passed as 0.45
        // km.
        binding.maneuverTitle.setText(NavigationHudBinder.formatDistance(activity, progress.getStepDistanceRemainingM() / 1000.0, metric));
        float speed = progress.getLocation().getSpeed();
        // Speed is in metres per second, and anything at or below 0.5 shows as 0. Otherwise 10 m/s
        // shows as 36 in metric (10 × 3600 / 1000), or as 22 in imperial (10 × 2.23694 = 22.37,
        // rounded).
        binding.speed.setText(speed <= 0.5F ? "0"
                : metric ? String.valueOf(MathKt.roundToInt(speed * 3600.0F / 1000.0F))
                : String.valueOf(MathKt.roundToInt(speed * 2.23694F)));
        // Duration, distance and average speed refresh at most every 10 seconds
        long now = System.currentTimeMillis();
        if (now - NavigationHudBinder.lastUpdateMillis >= 10000L) {
            NavigationHudBinder.lastUpdateMillis = now;
            // The fractional seconds are dropped, and a negative duration is clamped to zero.
            long seconds = (long) durationRemaining;
            if (seconds < 0L) {
                seconds = 0L;
            }
            // For 5430 s this gives hours = 1 and minutes = (5430 % 3600) / 60 = 1830 / 60 = 30.
            // Leftover seconds under a minute are dropped.
            long hours = seconds / 3600;
            long minutes = seconds % 3600 / 60;
            MeasureFormat format = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
            String durationText;
            // With no full hour only minutes are formatted, so 45 s is shown as a zero-minute
            // measure.
            if (hours > 0L) {
                durationText = format.formatMeasures(new Measure(Long.valueOf(hours), MeasureUnit.HOUR),
                        new Measure(Long.valueOf(minutes), MeasureUnit.MINUTE));
            } else {
                durationText = format.formatMeasures(new Measure(Long.valueOf(minutes), MeasureUnit.MINUTE));
            }
            binding.duration.setText(durationText);
            // The same remaining-distance text fills both the length field and the stop-distance
            // field.
            String distanceText = NavigationHudBinder.formatDistance(activity, progress.getRemainingDistanceKm(), metric);
            binding.lengthDesc.setText(distanceText);
            binding.navArrivalTime.setText(NavigationHudBinder.formatArrivalTime(durationRemaining));
            binding.navStopDistance.setText(distanceText);
            // Average speed is updated only once a navigation start time exists; otherwise its
            // visibility is left as it was.
            if (startMillis != null) {
                double elapsedSeconds = (System.currentTimeMillis() - startMillis) / 1000.0;
                double travelled = progress.getRouteDistanceM() - progress.getDistanceRemainingM();
                if (travelled < 0.0) {
                    travelled = 0.0;
                }
                // Average speed is shown only after at least 20 s and 80 m of travel, so an
                // average over a very short time or distance is hidden.
                if (!(elapsedSeconds < 20.0) && !(travelled < 80.0)) {
                    // Distance travelled is the route length minus the distance remaining, floored
                    // at zero. For 1000 m in 100 s, the average is 1000 / 100 × 3.6 = 36 km/h,
                    // which shows as about 22.4 mph in imperial (36 × 0.621371).
                    double averageKmh = travelled / elapsedSeconds * 3.6;
                    binding.avgSpeed.setVisibility(View.VISIBLE);
                    String speedText;
                    if (metric) {
                        speedText = activity.getString(R.string.piri_map_speed_kmh, Double.valueOf(averageKmh));
                    } else {
                        speedText = activity.getString(R.string.piri_map_speed_mph, Double.valueOf(averageKmh * 0.621371));
                    }
                    binding.avgSpeed.setText(activity.getString(R.string.piri_map_average_speed_with_value, speedText));
                } else {
                    binding.avgSpeed.setVisibility(View.GONE);
                }
            }
        }
        // The snapped point goes to the smoother only when a map exists, navigation is active and
        // the user has not panned away; otherwise the camera is not driven from here.
        if (session.mapLibreMap != null) {
            double latitude = progress.getRouteSnapLat();
            double longitude = progress.getRouteSnapLon();
            double bearing = progress.getRouteBearingDegrees();
            if (PiriNavigationMapBehavior.navigating && !PiriNavigationMapBehavior.userPanned) {
                PiriNavigationMotionSmoother.INSTANCE.setTarget(latitude, longitude, bearing);
            }
        }
    }
}
