/*
 * Binds one TrafficGuide to an ItemTrafficGuideBinding row. It shows the guide's image resource
 * and title, and makes a touch on the row's root call the fragment's openGuide with that guide.
 * The position argument is checked for null but otherwise unused.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.trafficguide;

import android.widget.LinearLayout;

import com.github.cyvirel.utils.extensions.ClickListenersKt;
import com.bridatro.maps.gpslocation.apps.data.model.TrafficGuide;
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficGuideBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TrafficGuideItemBinder implements Function3 {
    public final TrafficGuideFragment fragment;

    public TrafficGuideItemBinder(TrafficGuideFragment trafficGuideFragment) {
        this.fragment = trafficGuideFragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object bindingArg, Object itemArg, Object positionArg) {
        ItemTrafficGuideBinding itemTrafficGuideBinding = (ItemTrafficGuideBinding) bindingArg;
        TrafficGuide trafficGuide = (TrafficGuide) itemArg;
        ((Integer) positionArg).getClass();
        itemTrafficGuideBinding.getClass();
        trafficGuide.getClass();
        itemTrafficGuideBinding.imageView1.setImageResource(trafficGuide.getImageRes());
        itemTrafficGuideBinding.textView1.setText(trafficGuide.getTitle());
        LinearLayout root = itemTrafficGuideBinding.getRoot();
        root.getClass();
        // The lambda captures the guide passed to this call and hands it to openGuide when the
        // root is touched.
        ClickListenersKt.setTouchClickListener(root, v -> this.fragment.openGuide(trafficGuide), null);
        return Unit.INSTANCE;
    }
}
