/*
 * Declares the SubscriptionTracking class, which has no members.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking

class SubscriptionTracking {
}
