/*
 * Kotlin three-argument row binder shared by three traffic-fine help lists, with mode choosing the
 * fragment and row type: 0 binds detail rows, 1 binds country rows and any other value binds city
 * rows. Each branch casts the fragment, casts the first argument to the row binding and the second
 * to its item, sets the text and wires a touch-click listener back into the fragment. The third
 * argument is never read. Country and city rows show inactive items dimmed, disabled and marked
 * soon.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help;

import android.view.View;

import com.github.cyvirel.base.component.view.RoundedImageView;
import com.github.cyvirel.base.view.CommonFragment;
import com.github.cyvirel.utils.extensions.ClickListenersKt;
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCityModel;
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCountryModel;
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficFineHelpCityBinding;
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficFineHelpCountryBinding;
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficFineHelpDetailBinding;
import com.bridatro.maps.gpslocation.apps.utils.Utils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TrafficHelpBinder implements Function3 {
    public final CommonFragment fragment;
    public final int mode;

    public TrafficHelpBinder(CommonFragment commonFragment, int mode) {
        this.mode = mode;
        this.fragment = commonFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The fragment must be the subclass the mode expects; a wrong pairing throws
        // ClassCastException in the cast below.
        CommonFragment commonFragment = this.fragment;
        switch (mode) {
            case 0:
                TrafficFineHelpDetailFragment trafficFineHelpDetailFragment = (TrafficFineHelpDetailFragment) commonFragment;
                ItemTrafficFineHelpDetailBinding itemTrafficFineHelpDetailBinding = (ItemTrafficFineHelpDetailBinding) obj;
                // Detail items are pairs whose first element is the row title, and the whole pair
                // is handed to openContent on click.
                Pair pair = (Pair) obj2;
                itemTrafficFineHelpDetailBinding.title.setText((CharSequence) pair.getFirst());
                ClickListenersKt.setTouchClickListener(itemTrafficFineHelpDetailBinding.getRoot(), v -> trafficFineHelpDetailFragment.openContent(pair), null);
                break;
            case 1:
                TrafficFineHelpFragment trafficFineHelpFragment = (TrafficFineHelpFragment) commonFragment;
                ItemTrafficFineHelpCountryBinding itemTrafficFineHelpCountryBinding = (ItemTrafficFineHelpCountryBinding) obj;
                TrafficFineHelpCountryModel trafficFineHelpCountryModel = (TrafficFineHelpCountryModel) obj2;
                itemTrafficFineHelpCountryBinding.countryName.setText(trafficFineHelpCountryModel.getName());
                RoundedImageView roundedImageView = itemTrafficFineHelpCountryBinding.countryFlag;
                // The flag image is loaded from the country code, not from the name.
                Utils.loadCountryFlag(roundedImageView, trafficFineHelpCountryModel.getCountryCode());
                if (trafficFineHelpCountryModel.isActive()) {
                    itemTrafficFineHelpCountryBinding.getRoot().setAlpha(1.0f);
                    itemTrafficFineHelpCountryBinding.getRoot().setEnabled(true);
                    View soon = itemTrafficFineHelpCountryBinding.soon;
                    // Active rows hide "soon" and show "go".
                    soon.setVisibility(View.GONE);
                    View go = itemTrafficFineHelpCountryBinding.go;
                    go.setVisibility(View.VISIBLE);
                } else {
                    // Inactive country rows get alpha 0.6, a disabled root, soon shown and go
                    // hidden.
                    itemTrafficFineHelpCountryBinding.getRoot().setAlpha(0.6f);
                    itemTrafficFineHelpCountryBinding.getRoot().setEnabled(false);
                    View soon = itemTrafficFineHelpCountryBinding.soon;
                    soon.setVisibility(View.VISIBLE);
                    View go = itemTrafficFineHelpCountryBinding.go;
                    go.setVisibility(View.GONE);
                }
                // The click listener is attached in both states; the only difference for inactive
                // rows here is setEnabled and the styling.
                ClickListenersKt.setTouchClickListener(itemTrafficFineHelpCountryBinding.getRoot(), v -> trafficFineHelpFragment.openCountry(trafficFineHelpCountryModel), null);
                break;
            default:
                TrafficFineHelpListFragment trafficFineHelpListFragment = (TrafficFineHelpListFragment) commonFragment;
                ItemTrafficFineHelpCityBinding itemTrafficFineHelpCityBinding = (ItemTrafficFineHelpCityBinding) obj;
                TrafficFineHelpCityModel trafficFineHelpCityModel = (TrafficFineHelpCityModel) obj2;
                // City rows show the city name in the view named countryName.
                itemTrafficFineHelpCityBinding.countryName.setText(trafficFineHelpCityModel.getCityName());
                View root = itemTrafficFineHelpCityBinding.getRoot();
                // This uses the same active and inactive styling as country rows, computed inline.
                // An inactive city gets alpha 0.6, a disabled root, soon shown and go hidden.
                root.setAlpha(trafficFineHelpCityModel.isActive() ? 1.0f : 0.6f);
                root.setEnabled(trafficFineHelpCityModel.isActive());
                itemTrafficFineHelpCityBinding.soon.setVisibility(trafficFineHelpCityModel.isActive() ? View.GONE : View.VISIBLE);
                itemTrafficFineHelpCityBinding.go.setVisibility(trafficFineHelpCityModel.isActive() ? View.VISIBLE : View.GONE);
                ClickListenersKt.setTouchClickListener(itemTrafficFineHelpCityBinding.getRoot(), v -> trafficFineHelpListFragment.openCity(trafficFineHelpCityModel), null);
                break;
        }
        // Every mode returns Unit.INSTANCE, and the binder's only effect is on the views and their
        // listeners.
        return Unit.INSTANCE;
    }
}
