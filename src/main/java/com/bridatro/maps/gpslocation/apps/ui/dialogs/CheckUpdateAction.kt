/*
 * Carries no data; CheckUpdateDialog passes a new instance to its caller's callback.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

class CheckUpdateAction
