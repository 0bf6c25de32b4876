/*
 * Reacts to focus changes on the search fields of two search helpers, with the action number
 * choosing the field. Values 0, 1 and 2 are the FROM, TO and extra-stop fields of a
 * DestinationRouteInlineSearchUtil; any other value is the idle search input of an
 * IdleDestinationSearchUtil. Gaining focus makes that field's list the one shown: it turns off the
 * other lists and loading states, then replays the field's current coordinator state. Losing focus
 * hides FROM and TO results outright, while the idle panel and extra-stop results close only
 * depending on their field's current text.
 */
package com.github.cyvirel.pirimap.util;

import android.text.Editable;
import android.view.View;

import com.github.cyvirel.pirimap.data.model.RouteStopSlot;
import com.github.cyvirel.pirimap.data.model.SearchCoordinatorState;
import com.github.cyvirel.pirimap.databinding.IncludeDestinationBinding;
import com.github.cyvirel.pirimap.databinding.ViewIdleBinding;

import kotlin.text.StringsKt;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * 0 is FROM, 1 is TO, 2 is the extra stop, and anything else is the idle input; the held
     * search object must match that choice for the casts to succeed.
     */
    public final int action;
    public final Object search;

    public SearchFocusChangeListener(Object search, int i) {
        this.action = i;
        this.search = search;
    }

    /**
     * Idle input focus opens the panel in one of two modes. BROWSE shows the tab row with the
     * place list and passes true to runSearch only when the RECENT tab is selected. Any other mode
     * removes the tab row and runs the results list with false.
     */
    private final void onIdleFocusChange(View view, boolean hasFocus) {
        IdleDestinationSearchUtil idleDestinationSearchUtil = (IdleDestinationSearchUtil) this.search;
        ViewIdleBinding viewIdleBinding = idleDestinationSearchUtil.binding;
        if (hasFocus) {
            // panelOpen is set before the views appear and before the searches below start.
            idleDestinationSearchUtil.panelOpen = true;
            View idleDismissScrim = viewIdleBinding.idleDismissScrim;
            // 0 here is View.VISIBLE and 8 further down is View.GONE, so hidden views take no
            // space.
            idleDismissScrim.setVisibility(0);
            View idlePanel = viewIdleBinding.idlePanel;
            idlePanel.setVisibility(0);
            Editable text = viewIdleBinding.idleSearchInput.getText();
            String query = text != null ? text.toString() : null;
            // A null Editable is treated as an empty query.
            if (query == null) {
                query = "";
            }
            if (idleDestinationSearchUtil.panelMode == IdleDestinationSearchUtil.PanelMode.BROWSE) {
                View idleTabRow = viewIdleBinding.idleTabRow;
                idleTabRow.setVisibility(0);
                viewIdleBinding.idlePanelList.setAdapter(idleDestinationSearchUtil.placeAdapter);
                idleDestinationSearchUtil.refreshRecentList();
                idleDestinationSearchUtil.runSearch(query, idleDestinationSearchUtil.browseTab == IdleDestinationSearchUtil.BrowseTab.RECENT);
            } else {
                View idleTabRow2 = viewIdleBinding.idleTabRow;
                idleTabRow2.setVisibility(8);
                viewIdleBinding.idlePanelList.setAdapter(idleDestinationSearchUtil.resultsAdapter);
                idleDestinationSearchUtil.showSearchRows();
                idleDestinationSearchUtil.setLoading(!StringsKt.u(query));
                idleDestinationSearchUtil.runSearch(query, false);
            }
        } else {
            Editable text2 = viewIdleBinding.idleSearchInput.getText();
            // Losing focus closes the panel only if the text is null or passes StringsKt.u;
            // otherwise the panel stays open with its content.
            if (text2 == null || StringsKt.u(text2)) {
                idleDestinationSearchUtil.hidePanel();
            }
        }
    }

    private final void onFromFocusChange(View view, boolean hasFocus) {
        DestinationRouteInlineSearchUtil destinationRouteInlineSearchUtil = (DestinationRouteInlineSearchUtil) this.search;
        IncludeDestinationBinding binding = destinationRouteInlineSearchUtil.binding;
        if (hasFocus) {
            // activeSlot records which route field the inline util is serving.
            destinationRouteInlineSearchUtil.activeSlot = RouteStopSlot.FROM;
            View toSearchResults = binding.toSearchResults;
            // The TO list and the extra-stop row are hidden and their loading states turned off,
            // so only FROM results can show.
            toSearchResults.setVisibility(8);
            destinationRouteInlineSearchUtil.setToLoading(false);
            View appendStopContainer = binding.appendStopContainer;
            appendStopContainer.setVisibility(8);
            destinationRouteInlineSearchUtil.setAppendLoading(false);
            destinationRouteInlineSearchUtil.updateFromResults();
            // The coordinator's current state is replayed through onFromStateChanged, so the list
            // reflects that state at once.
            destinationRouteInlineSearchUtil.onFromStateChanged((SearchCoordinatorState) destinationRouteInlineSearchUtil.fromCoordinator.state.getValue());
        } else {
            // On blur only FROM's own results and loading state are cleared; the other fields are
            // left as they are.
            View fromSearchResults2 = binding.fromSearchResults;
            fromSearchResults2.setVisibility(8);
            destinationRouteInlineSearchUtil.setFromLoading(false);
        }
        // Both gaining and losing focus change which lists are shown, so the swap control is
        // re-evaluated either way.
        destinationRouteInlineSearchUtil.updateSwapVisibility();
    }

    private final void onToFocusChange(View view, boolean hasFocus) {
        DestinationRouteInlineSearchUtil destinationRouteInlineSearchUtil = (DestinationRouteInlineSearchUtil) this.search;
        IncludeDestinationBinding binding = destinationRouteInlineSearchUtil.binding;
        if (hasFocus) {
            // This mirrors the FROM handler with the roles of FROM and TO swapped.
            destinationRouteInlineSearchUtil.activeSlot = RouteStopSlot.TO;
            View fromSearchResults = binding.fromSearchResults;
            fromSearchResults.setVisibility(8);
            destinationRouteInlineSearchUtil.setFromLoading(false);
            View appendStopContainer = binding.appendStopContainer;
            appendStopContainer.setVisibility(8);
            destinationRouteInlineSearchUtil.setAppendLoading(false);
            destinationRouteInlineSearchUtil.updateToResults();
            destinationRouteInlineSearchUtil.onToStateChanged((SearchCoordinatorState) destinationRouteInlineSearchUtil.toCoordinator.state.getValue());
        } else {
            View toSearchResults = binding.toSearchResults;
            toSearchResults.setVisibility(8);
            destinationRouteInlineSearchUtil.setToLoading(false);
        }
        destinationRouteInlineSearchUtil.updateSwapVisibility();
    }

    private final void onAppendFocusChange(View view, boolean hasFocus) {
        DestinationRouteInlineSearchUtil destinationRouteInlineSearchUtil = (DestinationRouteInlineSearchUtil) this.search;
        IncludeDestinationBinding binding = destinationRouteInlineSearchUtil.binding;
        // The extra-stop field does not set activeSlot; it only hides the FROM and TO lists before
        // showing its own.
        if (hasFocus) {
            View fromSearchResults = binding.fromSearchResults;
            fromSearchResults.setVisibility(8);
            destinationRouteInlineSearchUtil.setFromLoading(false);
            View toSearchResults = binding.toSearchResults;
            toSearchResults.setVisibility(8);
            destinationRouteInlineSearchUtil.setToLoading(false);
            destinationRouteInlineSearchUtil.updateAppendResults();
            destinationRouteInlineSearchUtil.onAppendStateChanged((SearchCoordinatorState) destinationRouteInlineSearchUtil.appendCoordinator.state.getValue());
        } else {
            Editable text = binding.appendStopQuery.getText();
            String trim = text != null ? StringsKt.Z(text.toString()).toString() : null;
            if (trim == null) {
                trim = "";
            }
            // An empty result hides the extra-stop list and stops its loading; with any text left,
            // the list stays visible after focus moves away.
            if (trim.length() == 0) {
                View appendStopResults = binding.appendStopResults;
                appendStopResults.setVisibility(8);
                destinationRouteInlineSearchUtil.setAppendLoading(false);
            }
        }
        destinationRouteInlineSearchUtil.updateSwapVisibility();
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        int action = this.action;
        switch (action) {
            case 0:
                onFromFocusChange(v, hasFocus);
                break;
            case 1:
                onToFocusChange(v, hasFocus);
                break;
            case 2:
                onAppendFocusChange(v, hasFocus);
                break;
            default:
                onIdleFocusChange(v, hasFocus);
                break;
        }
    }
}
