/*
 * Collects unrelated callbacks in one Function1: traffic guide navigation, AI credit events, a
 * toolbar menu action, Handler cleanup, a key/value serial descriptor, ad callbacks, system bar
 * appearance and three DAO inserts. The branch cannot change after construction, and it decides
 * how target, payload and the invoke argument are cast. If the mode does not match the runtime
 * types it receives, the cast throws ClassCastException. Every branch returns Unit except modes 5
 * to 8, which return whatever their delegated call returns.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.trafficguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.internal.e;
import androidx.sqlite.SQLiteConnection;

import com.github.cyvirel.base.layout.CommonLayoutManager;
import com.github.cyvirel.base.layout.SystemBarAppearance;
import com.github.cyvirel.base.view.CommonFragment;
import com.github.cyvirel.pirimap.data.database.PiriNavDao_Impl;
import com.github.cyvirel.pirimap.data.entity.SavedPlaceEntity;
import com.github.cyvirel.pirimap.data.entity.SearchCacheEntity;
import com.github.cyvirel.pirimap.data.entity.SearchHistoryEntity;
import com.github.cyvirel.utils.integration.CommonMenuClick;
import com.github.cyvirel.utils.utilities.NavigationUtils;
import com.github.ai.AICreditsManager;
import com.github.ai.api.AIApi;
import com.github.ai.model.AIEvent;
import com.github.ai.model.Credits;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Fk;
import com.inmobi.media.Ha;
import com.inmobi.media.Uc;
import com.inmobi.media.Vf;
import com.inmobi.media.xi;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.data.model.TrafficGuide;
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity;
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.LambdaDispatcher;
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarManager;

import io.bidmachine.media3.exoplayer.analytics.i_2;

import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.android.HandlerContext;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

/* Runs one of several callbacks, chosen by mode, on the two captured values and the argument. */
public final class ModeDispatcher implements Function1 {
    /**
     * Set by the constructor and read only in invoke. Target and payload must be built as a set
     * that matches this value.
     */
    public final int mode;
    /**
     * The branch's receiver, whose type depends on mode: a fragment, callback, ToolbarManager,
     * HandlerContext, serializer or DAO. Mode 9 does not cast it and uses it only as the key
     * paired with the appearance.
     */
    public final Object target;
    /**
     * The second captured value, such as the TrafficGuide in mode 0 or the entity to insert in the
     * DAO modes.
     */
    public final Object payload;

    public ModeDispatcher(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.mode) {
            // Mode 0 opens the traffic guide detail destination with the guide's id under
            // "categoryId". For example, a guide with id 3 yields a Bundle holding categoryId=3.
            // The Boolean argument is only null-checked.
            case 0: {
                CommonFragment fragment = (TrafficGuideFragment) target;
                TrafficGuide guide = (TrafficGuide) payload;
                ((Boolean) obj).getClass();
                int categoryId = guide.getId();
                NavController navController = fragment.getNavController();
                int destinationId = R.id.trafficGuideDetailFragment;
                Bundle bundle = new Bundle();
                bundle.putInt("categoryId", categoryId);
                NavigationUtils.navigate(navController, destinationId, bundle, 4);
                return unit;
            }
            // Mode 1 computes the credits for the captured feature from the incoming Credits and
            // forwards them to the captured callback wrapped in an AIEvent.CreditUpdated.
            case 1: {
                Function1 callback = (Function1) target;
                AICreditsManager.CreditFeature feature = (AICreditsManager.CreditFeature) payload;
                Credits credits = (Credits) obj;
                AIApi api = AICreditsManager.api;
                credits.getClass();
                callback.invoke(new AIEvent.CreditUpdated(AICreditsManager.creditsFor(credits, feature)));
                return unit;
            }
            // Mode 2 wraps the ToolbarManager and the NavController in two action objects. It
            // passes them, with the manager's activity, to CommonMenuClick.perform. The clicked
            // View is only null-checked.
            case 2: {
                ToolbarManager manager = (ToolbarManager) target;
                NavController controller = (NavController) payload;
                ((View) obj).getClass();
                MainActivity activity = manager.activity;
                LambdaDispatcher dispatcher = new LambdaDispatcher(manager, 17);
                androidx.navigation.a_2 controllerAction = new androidx.navigation.a_2(controller, 2);
                CommonMenuClick.perform(new androidx.compose.foundation.gestures.d(dispatcher, activity, controllerAction, 17));
                return unit;
            }
            // Mode 3 removes any pending posts of the captured runnable from the context's
            // Handler. The Throwable is never read, so the removal happens whatever the cause.
            case 3: {
                HandlerContext context = (HandlerContext) target;
                i_2 runnable = (i_2) payload;
                Throwable cause = (Throwable) obj;
                context.handler.removeCallbacks(runnable);
                return unit;
            }
            // Mode 4 passes the names "key" and "value", in that order, with the descriptors of
            // the captured serializers, to the builder.
            case 4: {
                SerializationStrategy keySerializer = (KSerializer) target;
                SerializationStrategy valueSerializer = (KSerializer) payload;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
                builder.getClass();
                builder.a("key", keySerializer.getDescriptor(), false);
                builder.a("value", valueSerializer.getDescriptor(), false);
                return unit;
            }
            // Modes 5 to 8 delegate to static methods and return their result instead of Unit.
            case 5:
                return Ha.a((Ha) target, (Vf) payload, (xi) obj);
            case 6:
                return Uc.a((Uc) target, (AdMetaInfo) payload, (InMobiNative) obj);
            case 7:
                return Uc.a((Uc) target, (Fk) payload, (InMobiNative) obj);
            case 8:
                return Uc.a((Uc) target, (InMobiAdRequestStatus) payload, (InMobiNative) obj);
            // Mode 9 looks up the activity's CommonLayoutManager and records the captured
            // appearance against target on its appearanceStack.
            case 9: {
                SystemBarAppearance appearance = (SystemBarAppearance) payload;
                Activity activity = (Activity) obj;
                activity.getClass();
                WeakHashMap managers = CommonLayoutManager.instances;
                CommonLayoutManager manager = CommonLayoutManager.Companion.from(activity);
                ArrayDeque stack = manager.appearanceStack;
                Activity managerActivity = manager.activity;
                // For a finishing or destroyed activity, the stack is left untouched and nothing
                // is reapplied.
                if (!managerActivity.isFinishing() && !managerActivity.isDestroyed()) {
                    CollectionsKt.T(new e(target, 1), stack);
                    // The new pair is appended last, after the stack has first been passed to
                    // CollectionsKt.T together with e built from target. applyAppearance runs only
                    // once the stack holds the new entry.
                    stack.addLast(new Pair<>(target, appearance));
                    manager.applyAppearance();
                }
                return unit;
            }
            // Modes 10, 11 and the default each null-check the connection, then insert the
            // captured entity through the DAO's matching insert adapter on that connection.
            case 10: {
                PiriNavDao_Impl dao = (PiriNavDao_Impl) target;
                SearchHistoryEntity entity = (SearchHistoryEntity) payload;
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                dao.searchHistoryInsertAdapter.insert(connection, entity);
                return unit;
            }
            case 11: {
                PiriNavDao_Impl dao = (PiriNavDao_Impl) target;
                SavedPlaceEntity entity = (SavedPlaceEntity) payload;
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                dao.savedPlaceInsertAdapter.insert(connection, entity);
                return unit;
            }
            // Any mode other than 0 to 11 lands here. An unexpected mode therefore attempts a
            // search cache insert instead of being rejected.
            default: {
                PiriNavDao_Impl dao = (PiriNavDao_Impl) target;
                SearchCacheEntity entity = (SearchCacheEntity) payload;
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                dao.searchCacheInsertAdapter.insert(connection, entity);
                return unit;
            }
        }
    }
}
