/*
 * Bundles several no-argument actions behind one Function0, picked by the action number. Actions 0
 * and 1 run the inline search's close and cancel hooks. Action 2 hands a route row pick to the
 * search's onRowPick hook. Any other value asks PiriMapLocationAccess to show its GPS-disabled
 * dialog over the held activity. For action 2 the code decides which slot, TO or FROM, is being
 * filled and which stop id it replaces. It uses a pending pick when one exists, and otherwise the
 * search's slot preference and the current stop list.
 */
package com.github.cyvirel.pirimap.util;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.cyvirel.pirimap.data.model.MapLocation;
import com.github.cyvirel.pirimap.data.model.RouteStopPick;
import com.github.cyvirel.pirimap.data.model.RouteStopSlot;
import com.github.cyvirel.pirimap.databinding.IncludeDestinationBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class InlineSearchAction implements Function0 {
    public final int action;
    /**
     * The target is cast to whatever type the chosen action needs, so the number and target given
     * to the constructor must agree.
     */
    public final Object target;

    public InlineSearchAction(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                ((DestinationRouteInlineSearchUtil) this.target).onClose.invoke();
                break;
            case 1:
                ((DestinationRouteInlineSearchUtil) this.target).onCancel.invoke();
                break;
            case 2:
                DestinationRouteInlineSearchUtil destinationRouteInlineSearchUtil = (DestinationRouteInlineSearchUtil) this.target;
                IncludeDestinationBinding binding = destinationRouteInlineSearchUtil.binding;
                Function0 locationsProvider = destinationRouteInlineSearchUtil.locationsProvider;
                RouteStopPick pick = destinationRouteInlineSearchUtil.pendingPick;
                // Nothing happens while a pick targets the appended stop or the extra-stop row is
                // visible.
                if ((pick != null ? pick.slot : null) != RouteStopSlot.APPEND) {
                    View appendStopContainer = binding.appendStopContainer;
                    if (appendStopContainer.getVisibility() != View.VISIBLE) {
                        // toSlot ends up true when a pending pick targets TO, or when there is no
                        // pending pick and the search prefers the TO slot; every other case fills
                        // FROM.
                        boolean toSlot = true;
                        if (!(pick == null ? destinationRouteInlineSearchUtil.isToSlotPreferred() : false) && (pick == null || pick.slot != RouteStopSlot.TO)) {
                            toSlot = false;
                        }
                        // The id stays empty when nothing can be resolved, for example when the
                        // stop list is shorter than the index read.
                        String replaceId = "";
                        // A pick's own replaceId wins; an empty one falls back to the id of the
                        // stop at index 1, the position this code reads for TO.
                        if (pick != null && pick.slot == RouteStopSlot.TO) {
                            replaceId = pick.replaceId;
                            if (replaceId.length() == 0) {
                                MapLocation mapLocation = (MapLocation) CollectionsKt.getOrNull((List) locationsProvider.invoke(), 1);
                                String id = null;
                                if (mapLocation != null) {
                                    id = mapLocation.getId();
                                }
                                if (id != null) {
                                    replaceId = id;
                                }
                            }
                        } else if (pick != null && pick.slot == RouteStopSlot.FROM) {
                            // This is the same fallback for FROM, reading index 0 instead.
                            replaceId = pick.replaceId;
                            if (replaceId.length() == 0) {
                                MapLocation mapLocation = (MapLocation) CollectionsKt.getOrNull((List) locationsProvider.invoke(), 0);
                                String id = null;
                                if (mapLocation != null) {
                                    id = mapLocation.getId();
                                }
                                if (id != null) {
                                    replaceId = id;
                                }
                            }
                        } else if (toSlot) {
                            MapLocation mapLocation = (MapLocation) CollectionsKt.getOrNull((List) locationsProvider.invoke(), 1);
                            String id = null;
                            if (mapLocation != null) {
                                id = mapLocation.getId();
                            }
                            if (id != null) {
                                replaceId = id;
                            }
                        } else {
                            MapLocation mapLocation = (MapLocation) CollectionsKt.getOrNull((List) locationsProvider.invoke(), 0);
                            String id = null;
                            if (mapLocation != null) {
                                id = mapLocation.getId();
                            }
                            if (id != null) {
                                replaceId = id;
                            }
                        }
                        RouteStopSlot slot = toSlot ? RouteStopSlot.TO : RouteStopSlot.FROM;
                        View locationField = toSlot ? binding.toLocation : binding.fromLocation;
                        // The chosen field's results, keyboard and focus are all dropped before
                        // onRowPick runs.
                        destinationRouteInlineSearchUtil.hideAllResults();
                        destinationRouteInlineSearchUtil.hideKeyboard(locationField);
                        locationField.clearFocus();
                        // The anchor is fetched from anchorProvider at call time. pendingPick is
                        // cleared afterwards, so a later press is not read as part of this pick.
                        destinationRouteInlineSearchUtil.onRowPick.invoke(replaceId, slot, destinationRouteInlineSearchUtil.anchorProvider.invoke());
                        destinationRouteInlineSearchUtil.pendingPick = null;
                        destinationRouteInlineSearchUtil.updateSwapVisibility();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any action above 2 treats the target as a FragmentActivity; null is passed as
                // the second argument.
                PiriMapLocationAccess.INSTANCE.showGpsDisabledDialog((FragmentActivity) this.target, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
