/*
 * Acts as one click listener shared by many unrelated screens: the action code given at
 * construction picks which target and argument types are expected and what a click does. Each
 * branch casts both objects to its own types without checks, so a caller must pair the code with
 * matching objects or the click throws ClassCastException. Codes 0 to 12 have their own branches
 * and every other value, negative included, falls to the offline-region case. Several list screens
 * defer their work through CommonMenuClick.whenContextReady instead of acting at once.
 */
package com.github.cyvirel.base.dialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;

import androidx.compose.foundation.text.input.internal.h;
import androidx.compose.foundation.text.input.internal.v;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.github.cyvirel.pirimap.data.adapter.IdlePlaceSimpleAdapter;
import com.github.cyvirel.pirimap.data.adapter.IdleSearchResultsAdapter;
import com.github.cyvirel.pirimap.data.adapter.OfflineRegionAdapter;
import com.github.cyvirel.pirimap.data.model.PiriOfflineRegion;
import com.github.cyvirel.pirimap.data.model.SearchItem;
import com.github.cyvirel.pirimap.data.navigation.ActionDispatcher;
import com.github.cyvirel.utils.integration.CommonMenuClick;
import com.github.cyvirel.utils.utilities.NavigationUtils;
import com.inmobi.media.Vj;
import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.data.model.NearbyPlace;
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCityModel;
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCountryModel;
import com.bridatro.maps.gpslocation.apps.data.model.TrafficGuide;
import com.bridatro.maps.gpslocation.apps.data.model.Video;
import com.bridatro.maps.gpslocation.apps.databinding.DialogTrafficFineLanguageBinding;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.TrafficFineLanguageDialog;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.VolumeDialog;
import com.bridatro.maps.gpslocation.apps.ui.fragments.nearby.NearbyFragment;
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficCountryHandler;
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficFineHelpDetailFragment;
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficFineHelpFragment;
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficFineHelpListFragment;
import com.bridatro.maps.gpslocation.apps.ui.fragments.trafficguide.ModeDispatcher;
import com.bridatro.maps.gpslocation.apps.ui.fragments.trafficguide.TrafficGuideFragment;
import com.bridatro.maps.gpslocation.apps.ui.fragments.videos.VideosFragment;

import io.bidmachine.core.Logger;
import io.bidmachine.core.Utils;
import io.bidmachine.internal.k;
import io.bidmachine.nativead.NativeData;
import io.bidmachine.nativead.NativeMediaPublicData;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.VideoPlayerActivity;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; read once per click to pick the branch.
     */
    public final int action;
    /**
     * Click payload such as the item bound to a list row or a view of the dialog; its expected
     * type depends on action.
     */
    public final Object argument;
    /**
     * Object that handles the click, cast in onClick to the type the action requires.
     */
    public final Object target;

    public MultiActionClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object argument = this.argument;
        Object target = this.target;
        switch (action) {
            case 0:
                Function0 function0 = (Function0) target;
                Dialog dialog = (Dialog) argument;
                int dialogStable = NoInternetDialog.stable;
                // The callback runs before dismiss is called, so it executes while the dialog is
                // still shown.
                function0.invoke();
                dialog.dismiss();
                return;
            case 1:
                TrafficFineLanguageDialog trafficFineLanguageDialog = (TrafficFineLanguageDialog) target;
                // Records the tapped language and asks the adapter to rebind every row; if the
                // list has no adapter yet, the choice is still stored but nothing is redrawn.
                trafficFineLanguageDialog.selectedLanguage = (String) argument;
                RecyclerView.Adapter adapter = ((DialogTrafficFineLanguageBinding) trafficFineLanguageDialog.getBinding()).recyclerViewLanguages.getAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.notifyDataSetChanged();
                return;
            case 2:
                VolumeDialog volumeDialog = (VolumeDialog) target;
                SeekBar seekBar = (SeekBar) argument;
                // Reports the seek bar's progress at the moment of the click; onSave runs before
                // dismiss, so it gets the value even though the dialog then closes.
                volumeDialog.onSave.invoke(Integer.valueOf(seekBar.getProgress()));
                volumeDialog.dismiss();
                return;
            case 3:
                NearbyFragment nearbyFragment = (NearbyFragment) target;
                NearbyPlace nearbyPlace = (NearbyPlace) argument;
                // Opening the place is deferred to whenContextReady, with the fragment and the
                // place wrapped together in one callback.
                CommonMenuClick.whenContextReady(new h(24, nearbyFragment, nearbyPlace));
                return;
            case 4:
                TrafficFineHelpDetailFragment trafficFineHelpDetailFragment = (TrafficFineHelpDetailFragment) target;
                Pair pair = (Pair) argument;
                NavController navController = trafficFineHelpDetailFragment.getNavController();
                Bundle bundle = new Bundle();
                // The pair supplies the description screen's title and desc arguments; both
                // components are cast to String.
                bundle.putString("title", (String) pair.getFirst());
                bundle.putString("desc", (String) pair.getSecond());
                // Navigation goes through NavigationUtils.safeNavigate rather than calling the
                // NavController directly.
                NavigationUtils.safeNavigate(navController, R.id.trafficFineHelpDescriptionFragment, bundle, 4);
                return;
            case 5:
                TrafficFineHelpFragment trafficFineHelpFragment = (TrafficFineHelpFragment) target;
                TrafficFineHelpCountryModel trafficFineHelpCountryModel = (TrafficFineHelpCountryModel) argument;
                // The tapped country and the fragment go into a TrafficCountryHandler that is
                // passed to whenContextReady.
                CommonMenuClick.whenContextReady(new TrafficCountryHandler(trafficFineHelpFragment, trafficFineHelpCountryModel, 0));
                return;
            case 6:
                TrafficFineHelpListFragment trafficFineHelpListFragment = (TrafficFineHelpListFragment) target;
                TrafficFineHelpCityModel trafficFineHelpCityModel = (TrafficFineHelpCityModel) argument;
                // Same deferred pattern as the nearby case, carrying the tapped city.
                CommonMenuClick.whenContextReady(new h(29, trafficFineHelpListFragment, trafficFineHelpCityModel));
                return;
            case 7:
                TrafficGuideFragment trafficGuideFragment = (TrafficGuideFragment) target;
                TrafficGuide trafficGuide = (TrafficGuide) argument;
                // The tapped guide reaches the fragment through a ModeDispatcher, also passed to
                // whenContextReady.
                CommonMenuClick.whenContextReady(new ModeDispatcher(0, trafficGuideFragment, trafficGuide));
                return;
            case 8:
                VideosFragment videosFragment = (VideosFragment) target;
                Video video = (Video) argument;
                // The open action is built once so that both the gated and the direct path run the
                // same code.
                v openVideo = new v(20, videosFragment, video);
                // Every third click goes through the menu-click gate instead of opening directly.
                videosFragment.categoryIndex++;
                // The counter is bumped before the test and lives on the fragment, so it is shared
                // by every video in the list; if it starts at 0, clicks three, six and nine are
                // gated while clicks one, two, four and five open at once.
                if (videosFragment.categoryIndex % 3 == 0) {
                    CommonMenuClick.whenContextReady(new ActionDispatcher(openVideo, 13));
                } else {
                    openVideo.invoke();
                }
                return;
            case 9:
                MediaView mediaView = (MediaView) target;
                TextureView textureView = (TextureView) argument;
                int mediaViewClassInit = MediaView.C;
                NativeMediaPublicData nativeMediaPublicData = mediaView.b;
                // Each check below ends the click silently on null: no media data, no video URI,
                // no path or no player means nothing happens.
                if (nativeMediaPublicData != null) {
                    Uri uri = nativeMediaPublicData.h();
                    if (uri != null) {
                        String path = uri.getPath();
                        if (path != null) {
                            MediaPlayer mediaPlayer = mediaView.i;
                            if (mediaPlayer != null) {
                                Logger.d("Video has been clicked");
                                mediaView.u = true;
                                // The resume position is taken only when mediaView.f() holds and
                                // the player is playing; otherwise the full-screen player is told
                                // to seek to 0.
                                int currentPosition = (mediaView.f() && mediaPlayer.isPlaying()) ? mediaPlayer.getCurrentPosition() : 0;
                                mediaView.g();
                                Context context = textureView.getContext();
                                VideoPlayerActivity.VideoPlayerActivityListener previousListener = VideoPlayerActivity.e;
                                Context context2 = textureView.getContext();
                                NativeData nativeData = mediaView.a;
                                k playerExtras = nativeData != null ? nativeData.f() : null;
                                // The MediaView and the extras go to VideoPlayerActivity through
                                // its static fields before the activity starts, while the Intent
                                // itself carries only the file path and the seek position.
                                VideoPlayerActivity.e = mediaView;
                                VideoPlayerActivity.f = playerExtras;
                                Intent intent = new Intent(context2, VideoPlayerActivity.class);
                                intent.putExtra("io.bidmachine.fileUri", path);
                                intent.putExtra("io.bidmachine.seekTo", currentPosition);
                                Handler mainHandler = Utils.a;
                                // Any Throwable from starting the activity is logged with Logger.i
                                // rather than thrown out of onClick.
                                try {
                                    // A non-activity context needs a new task to start an activity.
                                    if (!(context instanceof Activity)) {
                                        intent.addFlags(268435456);
                                    }
                                    context.startActivity(intent);
                                } catch (Throwable throwable) {
                                    Logger.i(throwable);
                                }
                            }
                        }
                    }
                }
                return;
            case 10:
                Vj.a((Vj) target, (Image) argument, view);
                return;
            case 11:
                IdlePlaceSimpleAdapter idlePlaceSimpleAdapter = (IdlePlaceSimpleAdapter) target;
                String str = (String) argument;
                // Both search adapters forward the bound item to their own callback, leaving the
                // response to whoever set that callback.
                idlePlaceSimpleAdapter.clickListener.invoke(str);
                return;
            case 12:
                IdleSearchResultsAdapter idleSearchResultsAdapter = (IdleSearchResultsAdapter) target;
                SearchItem searchItem = (SearchItem) argument;
                idleSearchResultsAdapter.clickListener.invoke(searchItem);
                return;
            default:
                OfflineRegionAdapter offlineRegionAdapter = (OfflineRegionAdapter) target;
                PiriOfflineRegion piriOfflineRegion = (PiriOfflineRegion) argument;
                // Every code not matched above lands here, so an unknown code is treated as an
                // offline-region click and fails on the cast if the objects differ.
                offlineRegionAdapter.listener.invoke(piriOfflineRegion);
                return;
        }
    }
}
