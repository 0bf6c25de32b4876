// Stand-in for androidx.viewbinding.ViewBindings (androidx.databinding:viewbinding, which the reachable
// registry does not serve): the child lookup the generated binding classes use in bind().
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Lookups for the generated binding classes. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Finds the view with the given id among the descendants of rootView, searching each child's
     * subtree in child order; rootView itself is never matched. Returns null when rootView is not a
     * ViewGroup or no descendant has the id. The result is cast to the caller's type unchecked.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0, n = group.getChildCount(); i < n; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
