/*
 * Holds up to four captured objects and, on invoke, runs the body that kind selects, casting first
 * to fourth and the argument to the types that body expects, so pairing a kind with other field
 * types can fail with a ClassCastException. Kinds 0 to 2 are per-frame animation callbacks, kind 3
 * flags a navigation and adds the entry to the back stack, kinds 4 to 7 show a paywall dialog,
 * kind 8 routes a permission result, and any other kind shows the current address in a
 * NearbyFragment. Kinds 0, 1 and 3 reach private Compose and Navigation members through
 * privateMember. Kind 4 builds kind 5, 6 and 7 instances and passes them on as callbacks, so one
 * paywall request runs across several instances, with kinds 6 and 7 moving their work to the main
 * thread.
 */
package androidx.compose.animation.core;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import androidx.compose.foundation.gestures.MouseWheelScrollableKt;
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic;
import androidx.compose.foundation.gestures.NestedScrollScope;
import androidx.compose.foundation.text.r;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.collection.MutableVector;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavControllerImpl;

import com.selnodex.ui.SelnodexUI;
import com.github.selnodex.SelnodexManager;
import com.github.selnodex.CommonPaywallDialog;
import com.github.selnodex.DialogActionTask;
import com.github.selnodex.Paywall;
import com.github.selnodex.PaywallRemoteDialog;
import com.github.selnodex.data.SelnodexEvent;
import com.github.selnodex.data.SelnodexPaywallLoad;
import com.github.selnodex.data.PaywallEntryPoint;
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess;
import com.github.cyvirel.utils.configs.RemoteConfigUtils;
import com.github.cyvirel.utils.extensions.ContextExtensionsKt;
import com.github.cyvirel.utils.subscription.SubscriptionUtils;
import com.github.cyvirel.utils.utilities.NetworkManager;
import com.bridatro.maps.gpslocation.apps.databinding.FragmentNearbyBinding;
import com.bridatro.maps.gpslocation.apps.ui.fragments.nearby.NearbyAddressListener;
import com.bridatro.maps.gpslocation.apps.ui.fragments.nearby.NearbyFragment;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

// Several lambda bodies share this class; kind selects which one runs.
public final class a_2 implements Function1 {

    /**
     * Selects the body run by invoke; the kind 3 and 4 constructors fix it, the other two take it
     * as an argument.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 4 only: the callback goes to third and the dialog to first, matching the reads in case
     * 4, and the entry point goes to fourth.
     */
    public a_2(Function1 third, CommonPaywallDialog first, String second, PaywallEntryPoint fourth) {
        this.kind = 4;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Because the second parameter is typed Function1, a call passing a Function1 there binds to
     * this overload rather than the next one, storing it in third while the third argument goes to
     * second; kinds 6 and 7 are built this way and read their fields in that order.
     */
    public a_2(Object first, Function1 third, Object second, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Stores the arguments in order; kind 5 is built through this overload because its second
     * argument is not a Function1.
     */
    public a_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 3 only: the flag goes to fourth and the controller, destination and arguments to first,
     * second and third.
     */
    public a_2(Ref.BooleanRef fourth, NavControllerImpl first, NavDestination second, Bundle third) {
        this.kind = 3;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Compose's and Navigation's private members that their own lambdas (kinds 0, 1 and 3) reach: with parameter types a
     * method call, without them a field, read (no value) or written (one value).
     */
    private static Object privateMember(Class<?> owner, Object target, String name, Class<?>[] types, Object... args) {
        try {
            if (types != null) {
                // getDeclaredMethod finds only methods declared on owner itself, so the member
                // must be declared on the named class, not inherited.
                java.lang.reflect.Method method = owner.getDeclaredMethod(name, types);
                method.setAccessible(true);
                // A primitive in args travels boxed and is unboxed by invoke for the matching
                // parameter type, as with the long passed to onFrame.
                return method.invoke(target, args);
            }
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // No extra value means a read; with values, only args[0] is written and null is
            // returned.
            if (args.length == 0) {
                return field.get(target);
            }
            field.set(target, args[0]);
            return null;
        } catch (ReflectiveOperationException e) {
            // Missing members, refused access and exceptions thrown by the invoked method itself
            // (wrapped as InvocationTargetException) all surface as an unchecked
            // IllegalStateException carrying the cause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0: {
                Animatable animatable = (Animatable) this.first;
                AnimationState animationState = (AnimationState) this.second;
                Function1 block = (Function1) this.third;
                Ref.BooleanRef clampingNeeded = (Ref.BooleanRef) this.fourth;
                AnimationScope scope = (AnimationScope) o;
                // The frame from the animation scope is applied to the Animatable's internal state
                // through updateState before the value is checked against the bounds.
                SuspendAnimationKt.updateState(scope, animatable.getInternalState$animation_core_release());
                AnimationScope scopeValue = scope;
                // clampToBounds is private to Animatable; its result is compared with the frame
                // value, so a frame value of 120 coming back as 100 takes the first branch.
                Object clamped = privateMember(Animatable.class, animatable, "clampToBounds", new Class<?>[] {Object.class}, scopeValue.getValue());
                if (!Intrinsics.areEqual(clamped, scopeValue.getValue())) {
                    // Both the internal state and the caller's AnimationState take the clamped
                    // value before the block runs, so the block sees it; the animation is then
                    // cancelled and clampingNeeded records that clamping happened.
                    animatable.getInternalState$animation_core_release().setValue$animation_core_release(clamped);
                    animationState.setValue$animation_core_release(clamped);
                    if (block != null) {
                        block.invoke(animatable);
                    }
                    scope.cancelAnimation();
                    clampingNeeded.element = true;
                } else if (block != null) {
                    // When the value is unchanged the block still runs, and the animation is not
                    // cancelled.
                    block.invoke(animatable);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                State playTimeOverride = (MutableState) this.first;
                InfiniteTransition infiniteTransition = (InfiniteTransition) this.second;
                Ref.FloatRef durationScale = (Ref.FloatRef) this.third;
                CoroutineScope coroutineScope = (CoroutineScope) this.fourth;
                // The argument is the frame time, boxed as a Long.
                long frameTime = (Long) o;
                State overrideState = (State) playTimeOverride.getValue();
                // A non-null override state replaces the frame time as the play time, while a
                // restart below still stores the frame time as the start.
                long playTime = overrideState != null ? ((Number) overrideState.getValue()).longValue() : frameTime;
                MutableVector animations = (MutableVector) privateMember(InfiniteTransition.class, infiniteTransition, "_animations", null);
                // A start of Long.MIN_VALUE, or a duration scale that differs from the coroutine
                // context's current one, restarts the transition: the start becomes this frame's
                // time, each animation is reset, and the new scale is stored so the next frame
                // does not restart again.
                if ((Long) privateMember(InfiniteTransition.class, infiniteTransition, "startTimeNanos", null) == Long.MIN_VALUE
                        || durationScale.element != SuspendAnimationKt.getDurationScale(coroutineScope.getCoroutineContext())) {
                    privateMember(InfiniteTransition.class, infiniteTransition, "startTimeNanos", null, frameTime);
                    Object[] content = animations.getContent();
                    int size = animations.getSize();
                    for (int i = 0; i < size; i++) {
                        ((InfiniteTransition.TransitionAnimationState) content[i]).reset$animation_core_release();
                    }
                    durationScale.element = SuspendAnimationKt.getDurationScale(coroutineScope.getCoroutineContext());
                }
                float scale = durationScale.element;
                // With a zero scale every animation snaps to its end value, and the division
                // below is skipped.
                if (scale == 0.0F) {
                    Object[] content = animations.getContent();
                    int size = animations.getSize();
                    for (int i = 0; i < size; i++) {
                        InfiniteTransition.TransitionAnimationState transitionAnimationState = (InfiniteTransition.TransitionAnimationState) content[i];
                        transitionAnimationState.skipToEnd$animation_core_release();
                    }
                } else {
                    // Float division, then truncation to long: play time 3_000_000 with start
                    // 1_000_000 and scale 2 gives 1_000_000, while a scale of 0.5 gives 4_000_000.
                    long scaledPlayTime = (long) ((playTime - (Long) privateMember(InfiniteTransition.class, infiniteTransition, "startTimeNanos", null)) / scale);
                    // Each unfinished animation takes its value at this play time (the first frame
                    // after a restart sets its offset, so its time starts at 0); the transition
                    // keeps running while any of them is unfinished.
                    privateMember(InfiniteTransition.class, infiniteTransition, "onFrame", new Class<?>[] {long.class}, scaledPlayTime);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Ref.FloatRef consumed = (Ref.FloatRef) this.first;
                MouseWheelScrollingLogic scrollingLogic = (MouseWheelScrollingLogic) this.second;
                NestedScrollScope nestedScrollScope = (NestedScrollScope) this.third;
                Function1 isFinished = (Function1) this.fourth;
                AnimationScope scope = (AnimationScope) o;
                // The scope's value is the total scroll the animation has reached and consumed is
                // the part already dispatched, so delta is the new part since the last frame: a
                // value of 30 with 20 consumed gives 10.
                float delta = ((Number) scope.getValue()).floatValue() - consumed.element;
                // A low delta is neither dispatched nor added to consumed, so it carries over into
                // the next frame's delta and only the finish check runs.
                if (!MouseWheelScrollableKt.isLowScrollingDelta(delta)) {
                    // If the part left after the dispatch is not a low delta, the animation stops
                    // and consumed is not advanced.
                    if (!MouseWheelScrollableKt.isLowScrollingDelta(delta - scrollingLogic.dispatchMouseWheelScroll(nestedScrollScope, delta))) {
                        scope.cancelAnimation();
                        return Unit.INSTANCE;
                    }
                    // consumed grows by the whole delta even when the dispatch left a low
                    // remainder unconsumed.
                    consumed.element += delta;
                }
                // isFinished receives the boxed total, and a true result ends the animation on any
                // frame not already cancelled above.
                if ((Boolean) isFinished.invoke(consumed.element)) {
                    scope.cancelAnimation();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // NavControllerImpl.navigate's own lambda (private there): the navigation happened
                // and the entry joins the back stack through its private addEntryToBackStack.
                ((Ref.BooleanRef) this.fourth).element = true;
                // The argument is the entry to add, and an empty list fills the fourth parameter;
                // the flag is set first, so it reads true even if the reflective call throws.
                privateMember(NavControllerImpl.class, this.first, "addEntryToBackStack",
                        new Class<?>[] {NavDestination.class, Bundle.class, NavBackStackEntry.class, List.class},
                        (NavDestination) this.second, (Bundle) this.third, (NavBackStackEntry) o, java.util.Collections.emptyList());
                return Unit.INSTANCE;
            }
            case 4: {
                Function1 callback = (Function1) this.third;
                CommonPaywallDialog customDialog = (CommonPaywallDialog) this.first;
                String placementId = (String) this.second;
                PaywallEntryPoint entryPoint = (PaywallEntryPoint) this.fourth;
                Activity activity = (Activity) o;
                // Every early exit below resets the paywall state and, when a callback exists,
                // reports this same PaywallClosed object to it.
                SelnodexEvent.PaywallClosed paywallClosed = SelnodexEvent.PaywallClosed.INSTANCE;
                FragmentActivity fragmentActivity;
                // Only a FragmentActivity can host the dialog fragment; any other activity ends
                // the request at once.
                if (activity instanceof FragmentActivity) {
                    fragmentActivity = (FragmentActivity) activity;
                } else {
                    fragmentActivity = null;
                }
                if (fragmentActivity == null) {
                    Log.e("ADH_SelnodexDialog", "Activity is not a FragmentActivity", null);
                    Paywall.resetState();
                    if (callback != null) {
                        callback.invoke(paywallClosed);
                    }
                } else if (!SubscriptionUtils.isPremium()
                        && RemoteConfigUtils.Companion.getInstance().getBoolean("paywall_enable", false)) {
                    // Reached only for a non-premium user with the paywall_enable remote flag read
                    // as true; a fragment already tagged paywall_dialog makes this request end
                    // instead of adding a second one.
                    if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("paywall_dialog") != null) {
                        Log.e("ADH_SelnodexDialog", "Paywall show blocked, dialog tag already present", null);
                        Paywall.resetState();
                        if (callback != null) {
                            callback.invoke(paywallClosed);
                        }
                    } else {
                        // Two fallbacks are built up front for the branches below: a kind 5
                        // instance that shows the remote dialog for this placement, and a
                        // DialogActionTask built with kind 0 over the custom dialog and the same
                        // request data.
                        a_2 showRemoteDialog = new a_2(placementId, entryPoint, callback, fragmentActivity, 5);
                        DialogActionTask showCustomDialog = new DialogActionTask(customDialog, callback, placementId,
                                entryPoint, fragmentActivity, 0);
                        // Offline, only the custom dialog can be used; without one the request
                        // closes.
                        if (!NetworkManager.INSTANCE.isConnected()) {
                            if (customDialog != null) {
                                showCustomDialog.invoke();
                            } else {
                                Paywall.resetState();
                                if (callback != null) {
                                    callback.invoke(paywallClosed);
                                }
                            }
                        } else {
                            // Online, a cached view configuration shows the remote dialog at once;
                            // a placement present in viewConfigurations with no cached
                            // configuration falls back to the custom dialog; otherwise a dialog is
                            // shown first and the configuration fetched afterwards.
                            SelnodexUI.LocalizedViewConfiguration cachedViewConfiguration = SelnodexManager.getCachedViewConfiguration(placementId);
                            if (cachedViewConfiguration != null) {
                                showRemoteDialog.invoke(cachedViewConfiguration);
                            } else if (SelnodexManager.viewConfigurations.containsKey(placementId)
                                    && SelnodexManager.getCachedViewConfiguration(placementId) == null) {
                                if (customDialog != null) {
                                    showCustomDialog.invoke();
                                } else {
                                    Paywall.resetState();
                                    if (callback != null) {
                                        callback.invoke(paywallClosed);
                                    }
                                }
                            } else if (customDialog != null) {
                                // The clone, not the passed dialog, takes the placement, entry
                                // point and listener, so the passed instance is left unchanged; a
                                // null clone closes the request.
                                CommonPaywallDialog clonedDialog = Paywall.cloneDialog(customDialog);
                                if (clonedDialog == null) {
                                    Log.e("ADH_SelnodexDialog", "customDialog is null", null);
                                    Paywall.resetState();
                                    if (callback != null) {
                                        callback.invoke(paywallClosed);
                                    }
                                } else {
                                    clonedDialog.placementId = placementId;
                                    clonedDialog.entryPoint = entryPoint;
                                    clonedDialog.eventListener = callback;
                                    // A failed show only resets the state here, with no
                                    // PaywallClosed sent from this branch; a successful show is
                                    // followed by a fetch whose result a kind 7 instance handles,
                                    // carrying the kind 5 instance.
                                    if (!Paywall.showDialogFragment(fragmentActivity, clonedDialog, callback)) {
                                        Paywall.resetState();
                                    } else {
                                        SelnodexManager.fetchViewConfiguration(placementId,
                                                new a_2(fragmentActivity, callback, showRemoteDialog, placementId, 7));
                                    }
                                }
                            } else {
                                // With no custom dialog, a remote dialog is shown straight away
                                // with its placement id under arg_placement_id, and a kind 6
                                // instance handles the fetched result, carrying the custom-dialog
                                // task.
                                PaywallRemoteDialog remoteDialog = new PaywallRemoteDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("arg_placement_id", placementId);
                                remoteDialog.setArguments(bundle);
                                remoteDialog.entryPoint = entryPoint;
                                remoteDialog.eventListener = callback;
                                if (!Paywall.showDialogFragment(fragmentActivity, remoteDialog, callback)) {
                                    Paywall.resetState();
                                } else {
                                    SelnodexManager.fetchViewConfiguration(placementId,
                                            new a_2(remoteDialog, callback, fragmentActivity, showCustomDialog, 6));
                                }
                            }
                        }
                    }
                } else {
                    Log.e("ADH_SelnodexDialog", "Paywall is not enabled, cannot show", null);
                    Paywall.resetState();
                    if (callback != null) {
                        callback.invoke(paywallClosed);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                String placementId = (String) this.first;
                PaywallEntryPoint entryPoint = (PaywallEntryPoint) this.second;
                Function1 callback = (Function1) this.third;
                FragmentActivity fragmentActivity = (FragmentActivity) this.fourth;
                // The configuration passed in as the argument is not read; the dialog gets the
                // placement id through its arguments bundle plus the entry point and listener, and
                // a failed show only resets the state.
                PaywallRemoteDialog paywallRemoteDialog = new PaywallRemoteDialog();
                Bundle bundle = new Bundle();
                bundle.putString("arg_placement_id", placementId);
                paywallRemoteDialog.setArguments(bundle);
                paywallRemoteDialog.entryPoint = entryPoint;
                paywallRemoteDialog.eventListener = callback;
                if (!Paywall.showDialogFragment(fragmentActivity, paywallRemoteDialog, callback)) {
                    Paywall.resetState();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                PaywallRemoteDialog paywallRemoteDialog = (PaywallRemoteDialog) this.first;
                Function1 callback = (Function1) this.third;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                DialogActionTask showCustomDialog = (DialogActionTask) this.fourth;
                SelnodexPaywallLoad selnodexPaywallLoad = (SelnodexPaywallLoad) o;
                // The load result and the captured objects go to an r of kind 6 posted to the main
                // looper, so that work runs later on the main thread whichever thread the fetch
                // delivers on.
                new Handler(Looper.getMainLooper()).post(
                        new r(paywallRemoteDialog, callback, selnodexPaywallLoad, fragmentActivity, showCustomDialog, 6));
                return Unit.INSTANCE;
            }
            case 7: {
                FragmentActivity fragmentActivity = (FragmentActivity) this.first;
                Function1 callback = (Function1) this.third;
                a_2 showRemoteDialog = (a_2) this.second;
                String placementId = (String) this.fourth;
                SelnodexPaywallLoad selnodexPaywallLoad = (SelnodexPaywallLoad) o;
                // Same hand-off as kind 6, with the kind 7 order of activity, load result,
                // callback, kind 5 instance and placement.
                new Handler(Looper.getMainLooper()).post(
                        new r(fragmentActivity, selnodexPaywallLoad, callback, showRemoteDialog, placementId, 7));
                return Unit.INSTANCE;
            }
            case 8: {
                Function0 onPermissionDenied = (Function0) this.first;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                Function0 onLocationEnabled = (Function0) this.third;
                Function0 onLocationDisabled = (Function0) this.fourth;
                // The argument is the permission result; exactly one of the three callbacks runs:
                // denied, granted with location on, or granted with location off.
                if (!(Boolean) o) {
                    onPermissionDenied.invoke();
                } else if (PiriMapLocationAccess.isLocationEnabled(fragmentActivity)) {
                    onLocationEnabled.invoke();
                } else {
                    onLocationDisabled.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Reached for every kind outside 0 to 8; the argument is a Location that may be
                // null.
                NearbyFragment fragment = (NearbyFragment) this.first;
                String noLocationMessage = (String) this.second;
                String provider = (String) this.third;
                String fallbackAddress = (String) this.fourth;
                Location location = (Location) o;
                // A detached fragment, or one without a context, does nothing; a null location
                // shows noLocationMessage as a toast.
                if (fragment.isAdded()) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        Double latitude;
                        if (location != null) {
                            latitude = location.getLatitude();
                        } else {
                            latitude = null;
                        }
                        Double longitude = null;
                        if (location != null) {
                            longitude = location.getLongitude();
                        }
                        if (latitude != null && longitude != null) {
                            Location currentLocation = new Location(provider);
                            currentLocation.setLatitude(latitude);
                            currentLocation.setLongitude(longitude);
                            try {
                                // Any exception from the Geocoder, on either path, is dropped at
                                // the catch below, leaving the address text as it was.
                                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                                // On API 33 and later the lookup goes through the listener form with a
                                // NearbyAddressListener. Below that it is the blocking
                                // getFromLocation call.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    geocoder.getFromLocation(latitude, longitude, 1,
                                            new NearbyAddressListener(fragment, fallbackAddress));
                                } else {
                                    // The blocking call asks for at most one address and runs on
                                    // the calling thread, so isAdded is checked again before the
                                    // binding is touched.
                                    List<Address> fromLocation = geocoder.getFromLocation(latitude.doubleValue(),
                                            longitude.doubleValue(), 1);
                                    if (fragment.isAdded()) {
                                        TextView currentLocationTextView = ((FragmentNearbyBinding) fragment.getBinding()).currentLocationTextView;
                                        String addressText = fallbackAddress;
                                        // A null or empty result keeps fallbackAddress; otherwise
                                        // the first address line of the single result is shown.
                                        if (fromLocation != null && !fromLocation.isEmpty()) {
                                            addressText = fromLocation.get(0).getAddressLine(0);
                                        }
                                        currentLocationTextView.setText(addressText);
                                    }
                                }
                            } catch (Exception ignored) {}
                        } else {
                            ContextExtensionsKt.showToast(context, noLocationMessage);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
