/*
 * Switches the chosen vehicle type when a route mode card is clicked. A click is ignored when the
 * supplied route-enabled flag is false or the card is already selected. Otherwise the route
 * binding is updated at once to show the new mode. The vehicle type update is then started on the
 * activity's lifecycle scope through the repository.
 */
package com.github.cyvirel.pirimap.util;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.cyvirel.pirimap.IndexedSupplier;
import com.github.cyvirel.pirimap.data.model.VehicleType;
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository;
import com.github.cyvirel.pirimap.databinding.ViewRouteBinding;

import kotlinx.coroutines.BuildersKt;

/**
 * 交通手段の選択クリックを処理する。ルートが有効で未選択のときだけ交通手段を切り替える。
 */
public final class RouteCardClickListener implements View.OnClickListener {
    public final LinearLayout routeContainer;
    public final ViewRouteBinding routeBinding;
    public final VehicleType vehicleType;
    public final FragmentActivity activity;
    public final PiriNavRepository repository;
    public final IndexedSupplier routeEnabled;

    public RouteCardClickListener(
            IndexedSupplier routeEnabled,
            LinearLayout routeContainer,
            ViewRouteBinding routeBinding,
            VehicleType vehicleType,
            FragmentActivity activity,
            PiriNavRepository repository) {
        this.routeEnabled = routeEnabled;
        this.routeContainer = routeContainer;
        this.routeBinding = routeBinding;
        this.vehicleType = vehicleType;
        this.activity = activity;
        this.repository = repository;
    }

    @Override
    public void onClick(View v) {
        // The supplier is read on every click, so the enabled state is current, and it must return
        // a Boolean or the cast fails.
        if (!((Boolean) routeEnabled.invoke())) {
            return;
        }
        // Clicking the card that is already selected does nothing, so the same update is not
        // launched twice.
        if (routeContainer.isSelected()) {
            return;
        }
        PiriMapPanelBindUtil.Route.bindModes(routeBinding, vehicleType);
        // Using the activity's lifecycle scope ties the update to the activity's lifetime.
        PiriMapVehicleTypeUpdateKt.launchVehicleTypeUpdate(LifecycleOwnerKt.getLifecycleScope(activity), vehicleType, repository);
    }
}
