/*
 * Binds one ExploreNationsModel to a row of the nations list. The row shows the model's name and a
 * flag looked up by its lowercased country code. Each bind installs a fresh touch-click listener
 * that carries this row's model and the fragment.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.explore_nations;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.cyvirel.base.component.view.RoundedImageView;
import com.github.cyvirel.utils.extensions.ClickListenersKt;
import com.bridatro.maps.gpslocation.apps.data.model.ExploreNationsModel;
import com.bridatro.maps.gpslocation.apps.databinding.ItemExploreNationBinding;
import com.bridatro.maps.gpslocation.apps.utils.Utils;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ExploreNationsItemBinder implements Function3 {

    public final ExploreNationsFragment fragment;

    public ExploreNationsItemBinder(ExploreNationsFragment exploreNationsFragment) {
        this.fragment = exploreNationsFragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the first two arguments are used; the third is ignored.
        ItemExploreNationBinding itemExploreNationBinding = (ItemExploreNationBinding) obj;
        ExploreNationsModel exploreNationsModel = (ExploreNationsModel) obj2;
        TextView textView = itemExploreNationBinding.countryName;
        textView.setText(exploreNationsModel.getName());
        RoundedImageView roundedImageView = itemExploreNationBinding.countryFlag;
        // Locale.ROOT keeps the lowercasing independent of the device language, so "TR" always
        // becomes "tr"; a null detail or country code throws here before any flag loads.
        String lowerCase = exploreNationsModel.getDetail().getCountryCode().toLowerCase(Locale.ROOT);
        Utils.loadCountryFlag(roundedImageView, lowerCase);
        RelativeLayout root = itemExploreNationBinding.getRoot();
        // A new listener per bind makes a recycled row open the model it now shows, not the one it
        // showed before.
        ClickListenersKt.setTouchClickListener(root, new ExploreNationsItemClickListener(this.fragment, exploreNationsModel), null);
        return Unit.INSTANCE;
    }
}
