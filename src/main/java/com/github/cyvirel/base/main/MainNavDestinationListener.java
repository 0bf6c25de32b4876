/*
 * Adapts a NavController destination listener to one of two targets chosen by classId. Id 0
 * forwards to CommonMainActivity's home-seen handler, and any other id forwards to ToolbarHelper
 * with the target as a Function3. The target is stored as Object, so the id and the target type
 * must agree or the cast fails.
 */
package com.github.cyvirel.base.main;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper;

import kotlin.jvm.functions.Function3;

public final class MainNavDestinationListener implements NavController.OnDestinationChangedListener {
    public final int classId;
    public final Object target;

    public MainNavDestinationListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        switch (this.classId) {
            case 0:
                CommonMainActivity.onHomeSeenDestinationChanged((CommonMainActivity) this.target, navController, navDestination, bundle);
                return;
            default:
                ToolbarHelper.onDestinationChanged((Function3) this.target, navController, navDestination, bundle);
                return;
        }
    }
}
