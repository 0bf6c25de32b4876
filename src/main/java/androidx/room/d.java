/*
 * A single Function1 dispatches on the case number fixed at construction and casts its argument to
 * the type that case expects. The cases cover Room access to the radar_poi table, serializer
 * construction, starting and stopping a shimmer on a View, consent and analytics callbacks, and
 * key building for radar entries. Cases that only act return Unit, and the others return a list, a
 * count, a string or a delegate's result. A wrong argument type for the chosen case throws
 * ClassCastException. Cases 15 and 16 share one View tag: 15 saves the background there and 16
 * restores it and clears the tag.
 */
package androidx.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.ui.platform.f_2;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.datastore.core.CorruptionException;
import androidx.room.util.SQLiteStatementUtil;
import androidx.savedstate.serialization.SavedStateConfigurationKt;
import androidx.savedstate.serialization.serializers.MutableStateFlowSerializer;
import androidx.savedstate.serialization.serializers.SparseArraySerializer;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.window.embedding.EmbeddingBackend;
import androidx.window.layout.WindowMetricsCalculator;

import com.selnodex.Selnodex;
import com.github.selnodex.SelnodexManager;
import com.github.cyvirel.ads.utils.CpmEventHelper;
import com.github.cyvirel.applovin.AppLovinPrivacySync;
import com.github.cyvirel.pirimap.util.PiriMapDirectionsRouteCodec;
import com.github.cyvirel.pirimap.util.PiriPanelShimmerUtil;
import com.github.cyvirel.utils.debug.AnalyticsDashboardItem;
import com.github.cyvirel.utils.initialize.InitializeBridgeSelnodex;
import com.github.cyvirel.utils.setting.ConsentShowResult;
import com.github.cyvirel.utils.setting.ConsentUtils;
import com.github.cyvirel.utils.shimmer.Shimmer;
import com.github.cyvirel.utils.shimmer.ShimmerGradientDrawable;
import com.github.cyvirel.utils.utilities.LogUtils;
import com.github.cyvirel.utils.utilities.NetworkManager;
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity;
import com.bridatro.maps.gpslocation.apps.utils.RadarUtils;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import io.bidmachine.media3.extractor.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.modules.SerialModuleImpl;

public final class d implements Function1 {
    public final int caseId;

    public d(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Every number above 28 reaches the ServicesRegistry default branch.
        switch (this.caseId) {
            case 0:
                SQLiteStatement connection = (SQLiteStatement) obj;
                return TriggerBasedInvalidationTracker.c(connection);
            case 1:
                List elements = (List) obj;
                SerialModuleImpl serialModuleImpl = SavedStateConfigurationKt.a;
                // The result of CollectionsKt.A is cast to KSerializer, so anything else fails
                // with ClassCastException before the serializer is built.
                return new MutableStateFlowSerializer((KSerializer) CollectionsKt.A(elements));
            case 2:
                List sparseElements = (List) obj;
                return new SparseArraySerializer((KSerializer) CollectionsKt.A(sparseElements));
            case 3:
                EmbeddingBackend backend = (EmbeddingBackend) obj;
                // Cases 3 and 4 return their argument unchanged.
                return backend;
            case 4:
                WindowMetricsCalculator calculator = (WindowMetricsCalculator) obj;
                WindowMetricsCalculator.Companion companion = WindowMetricsCalculator.Companion.a;
                return calculator;
            case 5:
                ConsentShowResult result = (ConsentShowResult) obj;
                Lazy lazy = ConsentUtils.lazyHolder;
                return unit;
            case 6:
                Context context = (Context) obj;
                // Asks for activities that handle PROCESS_TEXT on plain text; flags 0 requests no
                // extra match options.
                List queryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                // Sized to the full query result, since the filter can only shrink it.
                ArrayList arrayList = new ArrayList(queryIntentActivities.size());
                int size = queryIntentActivities.size();
                for (int i = 0; i < size; i++) {
                    Object candidate = queryIntentActivities.get(i);
                    ResolveInfo info = (ResolveInfo) candidate;
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                    // held, and a null permission means none is required, so an exported activity
                    // with no permission is kept.
                    String permission;
                    // Own activities are always kept; others must be exported and their permission granted
                    if (context.getPackageName().equals(info.activityInfo.packageName) || (info.activityInfo.exported && ((permission = info.activityInfo.permission) == null || context.checkSelfPermission(permission) == 0))) {
                        arrayList.add(candidate);
                    }
                }
                return arrayList;
            case 7:
                Boolean isCompliant = (Boolean) obj;
                app.consent.ComplianceCallback complianceCallback = InitializeBridgeSelnodex.adapter;
                // When no adapter is registered, the compliance result is dropped and Unit is
                // still returned.
                if (complianceCallback != null) {
                    complianceCallback.invoke(isCompliant);
                }
                return unit;
            case 8:
                String token = (String) obj;
                String msg = f_2.a("Firebase app instance ID: ", token);
                int logLevel = LogUtils.defaultLevel;
                Log.d("ADH_SelnodexHelper", msg, null);
                // A null token is still logged but is never sent to Selnodex.
                if (token != null) {
                    // A new callback object is created for each call, and the token is sent under
                    // the key firebase_app_instance_id.
                    Selnodex.setIntegrationIdentifier("firebase_app_instance_id", token, new com.facebook.appevents.c_2(25));
                }
                return unit;
            case 9:
                ((Boolean) obj).booleanValue();
                Lazy adapterDelegate = SelnodexManager.adapter$delegate;
                int level = LogUtils.defaultLevel;
                Log.d("ADH_SelnodexManager", "fetchProductsOnly: Profile synced successfully", null);
                return unit;
            case 10:
                Map.Entry entry = (Map.Entry) obj;
                return CpmEventHelper.a(entry);
            case 11:
                AppLovinPrivacySync.a();
                return unit;
            case 12:
                JsonBuilder buildJson = (JsonBuilder) obj;
                int version = PiriMapDirectionsRouteCodec.serializerVersion;
                // The builder passed in is changed in place, and Unit is returned.
                buildJson.c = true;
                buildJson.a = true;
                return unit;
            case 13:
                String event = (String) obj;
                // Cases 13, 14 and 18 accept a string, ignore it and return Unit.
                return unit;
            case 14:
                String name = (String) obj;
                return unit;
            case 15:
                View it = (View) obj;
                // The guard makes a repeat start harmless: a view that is already tagged or
                // already shows a ShimmerGradientDrawable is skipped, so a second call cannot
                // overwrite the saved background with the shimmer drawable.
                int idleTagId = PiriPanelShimmerUtil.idleShimmerTagId;
                // Keep the original background so it can be restored when the shimmer stops
                if (it.getTag(PiriPanelShimmerUtil.idleShimmerTagId) == null && !(it.getBackground() instanceof ShimmerGradientDrawable)) {
                    it.setTag(PiriPanelShimmerUtil.idleShimmerTagId, it.getBackground());
                    Shimmer.Builder builder = new Shimmer.Builder();
                    // The sweep duration is 1200; the width and height ratios 0.45 and 1.0 size
                    // the band, and intensity, dropoff and tilt shape it.
                    builder.setDuration(1200L);
                    builder.setIntensity(0.55f);
                    builder.setDropoff(0.65f);
                    builder.tilt = 18.0f;
                    builder.cornerRadius = 6.0f;
                    builder.highlightColor = -986121;
                    builder.setWidthRatio(0.45f);
                    builder.setHeightRatio(1.0f);
                    Shimmer shimmer = builder.build();
                    ShimmerGradientDrawable shimmerGradientDrawable = new ShimmerGradientDrawable();
                    // The two-stop left-to-right base gradient uses the same 6f corner radius as
                    // the shimmer, so the base and the sweep share one rounded outline.
                    shimmerGradientDrawable.setGradient(new int[]{-1775379, -2564378}, GradientDrawable.Orientation.LEFT_RIGHT, 6.0f);
                    shimmerGradientDrawable.setShimmer(shimmer);
                    it.setBackground(shimmerGradientDrawable);
                }
                return unit;
            case 16:
                View view = (View) obj;
                int shimmerTagId = PiriPanelShimmerUtil.idleShimmerTagId;
                int backgroundTagId = PiriPanelShimmerUtil.idleShimmerTagId;
                Object tag = view.getTag(backgroundTagId);
                Drawable drawable = null;
                // Only a Drawable tag is restored; any other tag value, or no tag, leaves the view
                // with a null background.
                if (!(tag instanceof Drawable)) {
                    tag = null;
                }
                if (tag != null) {
                    drawable = (Drawable) tag;
                }
                view.setBackground(drawable);
                // Clearing the tag lets case 15 start the shimmer again, because its guard skips
                // any view that still carries the tag.
                view.setTag(backgroundTagId, null);
                return unit;
            case 17:
                AnalyticsDashboardItem item = (AnalyticsDashboardItem) obj;
                String itemKey;
                // Keys are prefixed by item kind, so a Timer whose card label is "load" gives
                // "timer_load".
                if (item instanceof AnalyticsDashboardItem.Timer) {
                    itemKey = "timer_".concat(((AnalyticsDashboardItem.Timer) item).card.label);
                } else if (item instanceof AnalyticsDashboardItem.SdkInit) {
                    itemKey = f_2.a("sdk_", ((AnalyticsDashboardItem.SdkInit) item).card.label);
                } else {
                    // Every other subtype calls a_2.e(), and if that returns, the key is null.
                    a_2.e();
                    itemKey = null;
                }
                return itemKey;
            case 18:
                String text = (String) obj;
                return unit;
            case 19:
                Activity activity = (Activity) obj;
                ConnectivityManager connectivityManager = NetworkManager.connectivityManager;
                NetworkManager.openNetworkSettings(activity);
                return unit;
            case 20:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                SemanticsPropertiesKt.k(semantics, 0);
                return unit;
            case 21:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                // Deletes every row, and the finally block closes the statement even when step
                // throws.
                SQLiteStatement prepare = _connection.prepare("DELETE FROM radar_poi");
                try {
                    prepare.step();
                    return unit;
                } finally {
                    prepare.close();
                }
            case 22:
                SQLiteConnection countConnection = (SQLiteConnection) obj;
                SQLiteStatement countStatement = countConnection.prepare("SELECT COUNT(*) FROM radar_poi");
                try {
                    // COUNT(*) yields one row, so step normally returns true; if it does not, 0 is
                    // returned.
                    return Integer.valueOf(countStatement.step() ? (int) countStatement.getLong(0) : 0);
                } finally {
                    countStatement.close();
                }
            case 23:
                SQLiteConnection selectConnection = (SQLiteConnection) obj;
                SQLiteStatement selectStatement = selectConnection.prepare("SELECT * FROM radar_poi");
                try {
                    // All column indexes are resolved by name before the first row is read, so a
                    // missing column throws before any entity is built.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "id");
                    int xIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "x");
                    int yIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "y");
                    int speedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "speed");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "type");
                    int angleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "angle");
                    int distanceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "distance");
                    int directionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "direction");
                    ArrayList pois = new ArrayList();
                    while (selectStatement.step()) {
                        // id is the only column checked for NULL and becomes a null Integer; the
                        // other integer columns are read with getLong and narrowed to int.
                        Integer id = selectStatement.isNull(idIndex) ? null : Integer.valueOf((int) selectStatement.getLong(idIndex));
                        double x = selectStatement.getDouble(xIndex);
                        double y = selectStatement.getDouble(yIndex);
                        pois.add(new RadarPoiEntity(id, x, y, (int) selectStatement.getLong(speedIndex), (int) selectStatement.getLong(typeIndex), (int) selectStatement.getLong(angleIndex), (int) selectStatement.getLong(distanceIndex), (int) selectStatement.getLong(directionIndex)));
                    }
                    return pois;
                } finally {
                    selectStatement.close();
                }
            case 24:
                // The cast picks String.valueOf(Object), so a null Integer yields "null" rather
                // than throwing.
                return String.valueOf((Integer) obj);
            case 25:
                RadarPoiEntity poi = (RadarPoiEntity) obj;
                String routeKey = RadarUtils.cachedRouteKey;
                return RadarUtils.entityKey(poi) + "@" + poi.y + "," + poi.x;
            case 26:
                RadarPoiEntity entity = (RadarPoiEntity) obj;
                String cachedKey = RadarUtils.cachedRouteKey;
                return RadarUtils.entityKey(entity) + "@" + entity.y + "," + entity.x;
            case 27:
                OnBackPressedCallback backCallback = (OnBackPressedCallback) obj;
                // Cases 27, 28 and the default cast the argument and return the delegate's result
                // unchanged.
                return FullScreenWebViewDisplay.f(backCallback);
            case 28:
                CorruptionException exception = (CorruptionException) obj;
                return UniversalRequestDataStoreProvider.b(exception);
            default:
                ServicesRegistry registry = (ServicesRegistry) obj;
                return ServiceProvider.h(registry);
        }
    }
}
