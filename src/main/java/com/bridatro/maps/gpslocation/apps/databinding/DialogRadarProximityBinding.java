/*
 * Binds the dialog_radar_proximity layout, a RelativeLayout root with three required children, and
 * exposes them as final fields. inflate creates the root and passes it to bind. bind resolves
 * tvDesc, tvTitle and warningContent in that order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class DialogRadarProximityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * The layout must declare a LinearLayout or a subclass under this id; bind assigns the lookup
     * result to this type, so another class fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout warningContent;

    private DialogRadarProximityBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvDesc, @NonNull TextView tvTitle,
            @NonNull LinearLayout warningContent) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.warningContent = warningContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRadarProximityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRadarProximityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked, so bind always gets the layout
        // root. A true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_radar_proximity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRadarProximityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // Example: if tvDesc is found but tvTitle is not, id holds R.id.tvTitle when the block is
        // left, and warningContent is never looked up.
        missingId: {
            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.warningContent;
            LinearLayout warningContent = ViewBindings.findChildViewById(rootView, id);
            if (warningContent == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other type throws ClassCastException
            // after all lookups have passed.
            return new DialogRadarProximityBinding((RelativeLayout) rootView, tvDesc, tvTitle,
                    warningContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
