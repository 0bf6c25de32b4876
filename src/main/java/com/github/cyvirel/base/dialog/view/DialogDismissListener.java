/*
 * Reacts to a dialog closing according to an action code: 0 forwards the event to a CommonDialog,
 * and any other value treats the target as MainActivity and tells the HomeFragment on screen, if
 * there is one. The target's type must match the code, because each branch casts it without a
 * check and a mismatch throws ClassCastException.
 */
package com.github.cyvirel.base.dialog.view;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity;
import com.bridatro.maps.gpslocation.apps.ui.fragments.HomeFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final Object target;

    public DialogDismissListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                CommonDialog.forwardDismissEvent((CommonDialog) target, dialogInterface);
                return;
            default:
                // Let the home screen know when the dialog shown over it goes away.
                FragmentActivity activity = (MainActivity) target;
                Fragment navHost = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                // A fragment at nav_host_fragment that is not a NavHostFragment yields null here,
                // and the dismissal then notifies nobody.
                Fragment hostFragment = navHost instanceof NavHostFragment ? (NavHostFragment) navHost : null;
                FragmentManager childFragmentManager;
                List fragments;
                Fragment currentFragment;
                if (hostFragment != null && (childFragmentManager = hostFragment.getChildFragmentManager()) != null
                        && (fragments = childFragmentManager.getFragments()) != null) {
                    // The last fragment in the host's child manager is taken as the one on screen;
                    // an empty list gives null through lastOrNull.
                    currentFragment = (Fragment) CollectionsKt.lastOrNull(fragments);
                } else {
                    currentFragment = null;
                }
                // Only a HomeFragment on top is notified; any other fragment there is skipped
                // without error.
                HomeFragment homeFragment = currentFragment instanceof HomeFragment ? (HomeFragment) currentFragment : null;
                if (homeFragment != null) {
                    homeFragment.onExitDialogDismissed();
                }
                return;
        }
    }
}
