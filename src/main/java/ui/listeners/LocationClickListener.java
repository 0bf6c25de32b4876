/*
 * Click handler for a location row that sends the adapter's listener function either a click event
 * or a removal event, each wrapping the MapLocation captured at construction. The event therefore
 * carries the location the row was bound to when this listener was made, not whatever the row
 * shows later.
 */
package ui.listeners;

import android.view.View;

import com.github.cyvirel.pirimap.data.adapter.MultipleLocationAdapter;
import com.github.cyvirel.pirimap.data.model.MapLocation;

public final class LocationClickListener implements View.OnClickListener {
    public final int kind;
    public final MultipleLocationAdapter adapter;
    public final MapLocation location;

    public LocationClickListener(MultipleLocationAdapter multipleLocationAdapter, MapLocation mapLocation, int i) {
        this.kind = i;
        this.adapter = multipleLocationAdapter;
        this.location = mapLocation;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        MapLocation mapLocation = this.location;
        MultipleLocationAdapter multipleLocationAdapter = this.adapter;
        // Kind 0 reports a click, any other kind a removal
        switch (i) {
            case 0:
                // The adapter's listener field is read on every click, so replacing it on the
                // adapter changes where later clicks are sent.
                multipleLocationAdapter.listener.invoke(new MultipleLocationAdapter.Event.Click(mapLocation));
                return;
            default:
                multipleLocationAdapter.listener.invoke(new MultipleLocationAdapter.Event.Remove(mapLocation));
                return;
        }
    }
}
