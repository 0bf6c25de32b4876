/*
 * Follows the same selector pattern as NavigationModelFactory, covering indexes 0 to 12 for
 * RouteLeg, RouteOptions, SpeedLimit.Unit, StepIntersection, StepManeuver and StepManeuver.Type,
 * with UnitType as the default. Each invoke makes one static call and returns its result uncached.
 */
package navigation.factories;

import kotlin.jvm.functions.Function0;

import org.maplibre.navigation.core.models.RouteLeg;
import org.maplibre.navigation.core.models.RouteOptions;
import org.maplibre.navigation.core.models.SpeedLimit;
import org.maplibre.navigation.core.models.StepIntersection;
import org.maplibre.navigation.core.models.StepManeuver;
import org.maplibre.navigation.core.models.UnitType;

public final class RouteModelFactory implements Function0 {
    public final int index;

    public RouteModelFactory(int i) {
        this.index = i;
    }

    // Returns the value the model class builds for the selected index
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // RouteLeg.c() is selected here, while RouteLeg's a, b and d calls are in
                // NavigationModelFactory, so changing RouteLeg entries means checking both
                // selectors.
                return RouteLeg.c();
            case 1:
                return RouteOptions.a();
            case 2:
                return RouteOptions.b();
            case 3:
                return SpeedLimit.Unit.a();
            case 4:
                return StepIntersection.a();
            case 5:
                return StepIntersection.b();
            case 6:
                return StepIntersection.c();
            case 7:
                return StepIntersection.e();
            case 8:
                return StepIntersection.d();
            case 9:
                return StepManeuver.c();
            case 10:
                return StepManeuver.b();
            case 11:
                return StepManeuver.a();
            case 12:
                return StepManeuver.Type.a();
            // Index 13 and any unlisted index return UnitType.a().
            default:
                return UnitType.a();
        }
    }
}
