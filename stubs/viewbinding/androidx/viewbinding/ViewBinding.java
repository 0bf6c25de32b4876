// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, which the reachable
// registry does not serve): the type every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of one layout: its root view, whose bound children the implementing class holds. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
