/*
 * Two-step Kotlin callback for choosing a country in the traffic-fine help. In mode 0, the click
 * step, it shows loading and asks the city repository for that country's cities. As the result
 * callback it passes a new instance in mode 1, wrapped by the fragment's citiesResult. Mode 1
 * receives the city list, hides loading and navigates. Both steps share the same fragment and
 * country model.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.github.cyvirel.utils.utilities.NavigationUtils;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCountryModel;
import com.bridatro.maps.gpslocation.apps.data.repository.TrafficFineHelpCityRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrafficCountryHandler implements Function1 {
    public final TrafficFineHelpCountryModel countryModel;
    public final TrafficFineHelpFragment fragment;
    public final int mode;

    public TrafficCountryHandler(TrafficFineHelpFragment trafficFineHelpFragment, TrafficFineHelpCountryModel trafficFineHelpCountryModel, int mode) {
        this.mode = mode;
        this.fragment = trafficFineHelpFragment;
        this.countryModel = trafficFineHelpCountryModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // Load the country's cities, then navigate with the result
                TrafficFineHelpFragment trafficFineHelpFragment = this.fragment;
                TrafficFineHelpCountryModel trafficFineHelpCountryModel = this.countryModel;
                trafficFineHelpFragment.setLoading(true);
                int id = trafficFineHelpCountryModel.getId();
                // The mode-1 handler carries the same fragment and country, so when the list
                // arrives it knows which country the list belongs to.
                TrafficCountryHandler trafficCountryHandler = new TrafficCountryHandler(trafficFineHelpFragment, trafficFineHelpCountryModel, 1);
                ((TrafficFineHelpCityRepository) trafficFineHelpFragment.repositoryLazy.getValue()).getByCountryId(id, trafficFineHelpFragment.citiesResult(trafficCountryHandler));
                return Unit.INSTANCE;
            default:
                // The argument must be a List. Null would throw when isEmpty is called.
                List list = (List) obj;
                TrafficFineHelpFragment trafficFineHelpFragment2 = this.fragment;
                // Loading is cleared before either navigation, including the empty case.
                trafficFineHelpFragment2.setLoading(false);
                TrafficFineHelpCountryModel trafficFineHelpCountryModel2 = this.countryModel;
                // With no cities the detail screen opens directly, with city_id 0 and the country
                // name as its title.
                if (list.isEmpty()) {
                    NavController navController = trafficFineHelpFragment2.getNavController();
                    int trafficFineHelpDetailFragment = R.id.trafficFineHelpDetailFragment;
                    Bundle bundle = new Bundle();
                    bundle.putInt("country_id", trafficFineHelpCountryModel2.getId());
                    bundle.putInt("city_id", 0);
                    bundle.putString("title", trafficFineHelpCountryModel2.getName());
                    NavigationUtils.navigateSafely(navController, trafficFineHelpDetailFragment, bundle);
                } else {
                    // Otherwise the city list screen opens with the country's id and name. The
                    // loaded list itself is not put in the bundle.
                    NavController navController2 = trafficFineHelpFragment2.getNavController();
                    int trafficFineHelpListFragment = R.id.trafficFineHelpListFragment;
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("country_id", trafficFineHelpCountryModel2.getId());
                    bundle2.putString("country_name", trafficFineHelpCountryModel2.getName());
                    NavigationUtils.navigateSafely(navController2, trafficFineHelpListFragment, bundle2);
                }
                return Unit.INSTANCE;
        }
    }
}
