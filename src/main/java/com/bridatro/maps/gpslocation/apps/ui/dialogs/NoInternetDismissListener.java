/*
 * A dismiss listener that reads NoInternetDialog.DEFAULT_CODE into a local and does nothing else.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs;

import android.content.DialogInterface;

public final class NoInternetDismissListener implements DialogInterface.OnDismissListener {
  @Override
  public final void onDismiss(DialogInterface dialog) {
    int i = NoInternetDialog.DEFAULT_CODE;
  }
}
