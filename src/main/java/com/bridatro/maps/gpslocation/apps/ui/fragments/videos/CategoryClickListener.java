/*
 * Sends a category choice to VideosFragment.selectCategory. The mode given at construction fixes
 * which category key each click sends.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.videos;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final int mode;
    public final VideosFragment fragment;

    public CategoryClickListener(VideosFragment videosFragment, int mode) {
        this.mode = mode;
        this.fragment = videosFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Modes 0, 1 and 2 send "all", "interesting" and "lessons". Any other mode, such as 3,
        // sends "proper".
        switch (this.mode) {
            case 0:
                this.fragment.selectCategory("all");
                return;
            case 1:
                this.fragment.selectCategory("interesting");
                return;
            case 2:
                this.fragment.selectCategory("lessons");
                return;
            default:
                this.fragment.selectCategory("proper");
                return;
        }
    }
}
