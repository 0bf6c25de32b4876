/*
 * Acts as a Kotlin no-argument function that, when invoked, returns the result of one static
 * method on a MapLibre navigation model class, chosen by the index fixed at construction. Indexes
 * 0 to 28 each map to one call, grouped by class in this order: BannerText, BannerView,
 * DirectionsResponse, DirectionsRoute, DirectionsWaypoint, Incident and its nested types,
 * IntersectionLanes, LegAnnotation, LegStep, ManeuverModifier.Type, MaxSpeed, then RouteLeg. Any
 * other value goes to the default. Nothing is cached, so each invoke repeats the call.
 */
package navigation.factories;

import kotlin.jvm.functions.Function0;

import org.maplibre.navigation.core.models.BannerText;
import org.maplibre.navigation.core.models.BannerView;
import org.maplibre.navigation.core.models.DirectionsResponse;
import org.maplibre.navigation.core.models.DirectionsRoute;
import org.maplibre.navigation.core.models.DirectionsWaypoint;
import org.maplibre.navigation.core.models.Incident;
import org.maplibre.navigation.core.models.IntersectionLanes;
import org.maplibre.navigation.core.models.LegAnnotation;
import org.maplibre.navigation.core.models.LegStep;
import org.maplibre.navigation.core.models.ManeuverModifier;
import org.maplibre.navigation.core.models.MaxSpeed;
import org.maplibre.navigation.core.models.RouteLeg;

public final class NavigationModelFactory implements Function0 {
    /**
     * Fixed selector for the switch in invoke. Values outside 0 to 28 are not rejected.
     */
    public final int index;

    public NavigationModelFactory(int i) {
        this.index = i;
    }

    // Returns the value the model class builds for the selected index
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BannerText.b();
            case 1:
                return BannerView.b();
            case 2:
                return BannerView.c();
            case 3:
                return BannerView.a();
            case 4:
                return DirectionsResponse.a();
            case 5:
                return DirectionsResponse.b();
            case 6:
                return DirectionsRoute.a();
            case 7:
                return DirectionsWaypoint.a();
            case 8:
                return Incident.c();
            case 9:
                return Incident.a();
            case 10:
                return Incident.b();
            case 11:
                return Incident.Impact.a();
            case 12:
                return Incident.Type.a();
            case 13:
                return IntersectionLanes.a();
            case 14:
                return LegAnnotation.b();
            case 15:
                return LegAnnotation.c();
            case 16:
                return LegAnnotation.e();
            case 17:
                return LegAnnotation.a();
            case 18:
                return LegAnnotation.d();
            case 19:
                return LegStep.e();
            case 20:
                return LegStep.d();
            case 21:
                return LegStep.a();
            case 22:
                return LegStep.b();
            case 23:
                return LegStep.c();
            case 24:
                return LegStep.SpeedLimitSign.a();
            case 25:
                return ManeuverModifier.Type.a();
            case 26:
                return MaxSpeed.a();
            case 27:
                return RouteLeg.a();
            case 28:
                return RouteLeg.d();
            // Index 29 and every value not listed above, negatives included, return RouteLeg.b(),
            // so an out-of-range index still produces a result rather than an error.
            default:
                return RouteLeg.b();
        }
    }
}
