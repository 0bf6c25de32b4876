/*
 * Packs many unrelated three-argument callbacks into one Function3, where the int field a picks
 * the body that invoke runs and the Object field b holds the one captured value that body needs.
 * Both fields are fixed at construction, so an instance always runs the same body. The bodies
 * cover Compose content (a text-selection modifier, a library list, debug cards, an icon button),
 * list-row binders, toolbar setup per destination, paywall scheduling, mutex helpers and a counted
 * rate prompt. Callers must pass the arguments in the order and types the chosen branch casts them
 * to, or the cast throws ClassCastException.
 */
package androidx.compose.foundation.text.selection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.selnodex.data.SelnodexViewConfig;
import com.github.selnodex.data.OnboardingPaywallConfiguration;
import com.github.selnodex.data.PaywallEntryPoint;
import com.github.cyvirel.base.dialog.rate_dialog.CommonRateDialog;
import com.github.cyvirel.base.dialog.rate_dialog.RateListener;
import com.github.cyvirel.base.dialog.rate_dialog.RateSharedPrefs;
import com.github.cyvirel.base.dialog.view.MultiActionClickListener;
import com.github.cyvirel.base.main.CommonMainActivity;
import com.github.cyvirel.utils.configs.RemoteConfigUtils;
import com.github.cyvirel.utils.debug.ComposableSingletons$DebugOverlayScreenKt;
import com.github.cyvirel.utils.debug.DebugListItem;
import com.github.cyvirel.utils.debug.DebugOverlayScreenKt;
import com.github.cyvirel.utils.debug.SdkInitDashboardCard;
import com.github.cyvirel.utils.debug.SdkInitStatus;
import com.github.cyvirel.utils.extensions.ClickListenersKt;
import com.github.cyvirel.utils.extensions.StringExtensionKt;
import com.github.cyvirel.utils.extensions.ViewExtensionsKt;
import com.github.cyvirel.utils.initialize.OnboardingBridgePaywall;
import com.github.cyvirel.utils.on_resume.OnResumeController;
import com.github.cyvirel.utils.shader_pref.DefaultValue;
import com.github.cyvirel.utils.shader_pref.LocalDatabase;
import com.github.cyvirel.utils.shader_pref.PreferenceType;
import com.github.cyvirel.utils.subscription.SubscriptionUtils;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.ui.compose.DefaultChipColors;
import com.mikepenz.aboutlibraries.ui.compose.DefaultLibraryColors;
import com.mikepenz.aboutlibraries.ui.compose.m3.SharedLibrariesKt;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.RadarApplicationInitManager;
import com.bridatro.maps.gpslocation.apps.data.model.NearbyPlace;
import com.bridatro.maps.gpslocation.apps.data.model.Video;
import com.bridatro.maps.gpslocation.apps.data.repository.LikeRepository;
import com.bridatro.maps.gpslocation.apps.databinding.ItemNearbyBinding;
import com.bridatro.maps.gpslocation.apps.databinding.ItemRadarVideoBinding;
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficFineLanguageBinding;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.AppRateDialog;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.TrafficFineLanguageDialog;
import com.bridatro.maps.gpslocation.apps.ui.fragments.nearby.NearbyFragment;
import com.bridatro.maps.gpslocation.apps.ui.fragments.videos.VideosFragment;
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper;
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarManager;
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarView;

import app.actions.ActionCallback;
import app.actions.ActionDispatcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class t implements Function3 {
    /**
     * Branch selector fixed at construction; ids 0 to 13 have their own cases, and every other
     * value reaches the default rate-dialog branch.
     */
    public final int a;
    /**
     * Captured value for the selected branch, cast inside invoke to whatever that branch expects,
     * such as a selection manager, fragment, mutex or activity; a mismatched type fails on the
     * first call.
     */
    public final Object b;

    /**
     * Accepts any object with any id; nothing here checks that the object's type matches what the
     * chosen branch casts it to.
     */
    public t(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    /**
     * Id 14 has no case of its own, so instances built here always run the default branch, with
     * the activity as the captured value.
     */
    public t(RadarApplicationInitManager radarApplicationInitManager, CommonMainActivity commonMainActivity) {
        this.a = 14;
        this.b = commonMainActivity;
    }

    /**
     * Most branches return Unit, but case 0 returns a Modifier, case 1 returns the result of
     * RouteSerializerKt.d and case 12 returns a new a_2; enum branches with an unmatched value
     * return null.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.a;
        // Each id selects one of the lambda bodies merged into this class.
        switch (this.a) {
            case 0: {
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.b;
                Modifier modifier = (Modifier) obj;
                Composer composer = (Composer) obj2;
                // This call is matched by composer.m just before the return; any early exit added
                // later must keep the pair balanced.
                composer.p(1980580247);
                Density density = (Density) composer.x(CompositionLocalsKt.h);
                Object sizeState = composer.F();
                // The slot value is replaced and written back only when it equals
                // Composer.Companion.a, so the state created with IntSize(0L) on the first pass is
                // the one both lambdas below share.
                if (sizeState == Composer.Companion.a) {
                    sizeState = SnapshotStateKt.e(new IntSize(0L));
                    composer.A(sizeState);
                }
                MutableState mutableState = (MutableState) sizeState;
                boolean managerChanged = composer.H(textFieldSelectionManager);
                Object centerProvider = composer.F();
                // A new u is built when composer.H reports a different manager or the slot is
                // still empty, so a new manager never keeps a provider bound to the old one.
                if (managerChanged || centerProvider == Composer.Companion.a) {
                    centerProvider = new u(textFieldSelectionManager, mutableState);
                    composer.A(centerProvider);
                }
                Function0 center = (Function0) centerProvider;
                boolean densityChanged = composer.o(density);
                Object sizeCallback = composer.F();
                // The size callback depends on density, so it is rebuilt when composer.o reports a
                // density change; w gets id 0 plus the density and the shared size state.
                if (densityChanged || sizeCallback == Composer.Companion.a) {
                    sizeCallback = new w(0, density, mutableState);
                    composer.A(sizeCallback);
                }
                Function1 onSizeChanged = (Function1) sizeCallback;
                // q receives the center provider and the size callback together, so the returned
                // modifier feeds sizes into the same state the provider reads.
                Modifier b2 = ComposedModifierKt.b(modifier, new q(center, onSizeChanged));
                composer.m();
                return b2;
            }
            case 1:
                // The index, argument name and NavType are forwarded with the captured
                // RouteBuilder, and the result is returned unchanged.
                return RouteSerializerKt.d((RouteBuilder) this.b, (Integer) obj, (String) obj2, (NavType) obj3);
            case 2: {
                Libs libs = (Libs) this.b;
                PaddingValues paddingValue = (PaddingValues) obj;
                Composer composer2 = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Worked case: with intValue 0, bits 1 and 2 are clear, so it becomes 4 when
                // composer2.o reports a changed padding, or 2 when it does not.
                if ((intValue & 6) == 0) {
                    intValue |= composer2.o(paddingValue) ? 4 : 2;
                }
                // 19 keeps bits 0, 1 and 4, so the second argument is false only when bits 1 and 4
                // are set and bit 0 is clear (value 18); from 2 or 4 it is true and the list is
                // drawn.
                if (!composer2.z(intValue & 1, (intValue & 19) != 18)) {
                    composer2.k();
                } else {
                    long backgroundColor = Color.c;
                    Modifier modifier = PaddingKt.e(BackgroundKt.b(SizeKt.c, backgroundColor, RectangleShapeKt.a), paddingValue);
                    long defaultContentColor = Color.b;
                    // 0xfc is binary 11111100, so bit 0 and bit 1 are both clear; this test and
                    // the next one are false, backgroundColor stays Color.c and contentColor
                    // becomes Color.b.
                    if ((0xfc & 1) != 0) {
                        backgroundColor = MaterialTheme.a(composer2).n;
                    }
                    long contentColor = (0xfc & 2) != 0 ? ColorSchemeKt.b(backgroundColor, composer2) : defaultContentColor;
                    // 0x1b0 & 0x7e is 48; the version chips take the list background, while the
                    // license chips on the next line pass zeros and mask 3.
                    DefaultChipColors versionChipColors = SharedLibrariesKt.c(backgroundColor, 0L, composer2, 0x1b0 & 0x7e, 2);
                    DefaultChipColors licenseChipColors = SharedLibrariesKt.c(0L, 0L, composer2, 0, 3);
                    // Funding chips use scheme color f, with the content color ColorSchemeKt.b
                    // derives from it.
                    DefaultChipColors fundingChipColors = SharedLibrariesKt.c(MaterialTheme.a(composer2).f,
                            ColorSchemeKt.b(MaterialTheme.a(composer2).f, composer2), composer2, 0, 0);
                    // The dialog background reuses backgroundColor, so the dialog text color is
                    // derived from the same base as the list content.
                    long dialogContentColor = ColorSchemeKt.b(backgroundColor, composer2);
                    long dialogConfirmColor = MaterialTheme.a(composer2).a;
                    SharedLibrariesKt.a(libs, modifier, null, null, null, false, null,
                            new DefaultLibraryColors(backgroundColor, contentColor, versionChipColors, licenseChipColors,
                                    fundingChipColors, backgroundColor, dialogContentColor, dialogConfirmColor),
                            null, null, null, null, null, null, null, null, null, null, null, null, composer2, 113246208);
                }
                return unit;
            }
            case 3: {
                SelnodexViewConfig selnodexViewConfig = (SelnodexViewConfig) this.b;
                OnboardingBridgePaywall.PaywallEntryPoint paywallEntryPoint = (OnboardingBridgePaywall.PaywallEntryPoint) obj2;
                Function0 onDismissed = (Function0) obj3;
                PaywallEntryPoint paywallEntryPoint2;
                // Only ONBOARDING and SPLASH have a library-side equivalent; the third argument,
                // onDismissed, is passed on unchanged.
                switch (paywallEntryPoint) {
                    case ONBOARDING:
                        paywallEntryPoint2 = PaywallEntryPoint.AfterOnboarding.INSTANCE;
                        break;
                    case SPLASH:
                        paywallEntryPoint2 = PaywallEntryPoint.AfterSplash.INSTANCE;
                        break;
                    default:
                        // Any other entry point calls a_2.e() and returns null instead of Unit,
                        // and no task is posted.
                        io.bidmachine.media3.extractor.a_2.e();
                        return null;
                }
                OnboardingPaywallConfiguration onboardingPaywallConfiguration = selnodexViewConfig.getOnboardingPaywallConfiguration();
                if (onboardingPaywallConfiguration instanceof OnboardingPaywallConfiguration.DiscountPaywall) {
                    // Id 6 binds the discount configuration, entry point and dismiss callback into
                    // one task before it is posted.
                    androidx.compose.foundation.gestures.e showPaywall = new androidx.compose.foundation.gestures.e(
                            (OnboardingPaywallConfiguration.DiscountPaywall) onboardingPaywallConfiguration,
                            paywallEntryPoint2, onDismissed, 6);
                    // Posting to the main looper with a 200 ms delay makes the task run on the
                    // main thread no matter which thread invoked this, after at least 200 ms.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new androidx.compose.foundation.text.contextmenu.internal.d(6, showPaywall), 200L);
                } else if (onboardingPaywallConfiguration instanceof OnboardingPaywallConfiguration.DefaultPaywall) {
                    // Same path as the discount case, but the default configuration uses id 7 in
                    // e.
                    androidx.compose.foundation.gestures.e showPaywall = new androidx.compose.foundation.gestures.e(
                            (OnboardingPaywallConfiguration.DefaultPaywall) onboardingPaywallConfiguration,
                            paywallEntryPoint2, onDismissed, 7);
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new androidx.compose.foundation.text.contextmenu.internal.d(6, showPaywall), 200L);
                } else {
                    // A configuration of neither type schedules nothing and returns null.
                    io.bidmachine.media3.extractor.a_2.e();
                    return null;
                }
                return unit;
            }
            case 4: {
                DebugListItem item = (DebugListItem) this.b;
                Composer composer3 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                // 17 keeps bits 0 and 4, so an incoming 16 makes the second argument false and
                // leads to composer3.k instead of the card.
                if (composer3.z(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // The same 4 is used as the column gap and as the offset handed to the
                    // description's padding below.
                    float spacing = 4;
                    Modifier paddedModifier = PaddingKt.f(Modifier.Companion.a, 12);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.g(spacing), Alignment.Companion.m, composer3, 6);
                    int compositeKeyHash = Long.hashCode(composer3.d());
                    PersistentCompositionLocalMap localMap = composer3.e();
                    Modifier materializedModifier = ComposedModifierKt.d(composer3, paddedModifier);
                    ComposeUiNode.b9.getClass();
                    Function0 function0 = ComposeUiNode.Companion.b;
                    // ComposablesKt.a is called when w() returns null; the throw after it only
                    // ensures control never continues into node setup.
                    if (composer3.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    // This j() is matched by the g() at the end of the branch; u() picks between
                    // J, given the node factory, and f() before the Updater calls.
                    composer3.j();
                    if (composer3.u()) {
                        composer3.J(function0);
                    } else {
                        composer3.f();
                    }
                    // The measure policy, local map, key hash and modifier are applied in the same
                    // order case 6 uses.
                    Updater.c(composer3, columnPolicy, ComposeUiNode.Companion.f);
                    Updater.c(composer3, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composer3, compositeKeyHash, ComposeUiNode.Companion.g);
                    Updater.b(composer3, ComposeUiNode.Companion.h);
                    Updater.c(composer3, materializedModifier, ComposeUiNode.Companion.d);
                    String title = item.title;
                    TextStyle titleStyle = MaterialTheme.c(composer3).i;
                    TextKt.d(title, null, 0L, 0L, FontWeight.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                            composer3, 1572864, 0, 131006);
                    Long timestamp = item.timestamp;
                    String formattedTimestamp;
                    if (timestamp != null) {
                        // Renders the epoch milliseconds as date then 24-hour time, in the default
                        // locale and time zone, with a new formatter on every composition.
                        formattedTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                .format(new Date(timestamp.longValue()));
                    } else {
                        formattedTimestamp = null;
                    }
                    // The two branches open groups with different keys, and the single composer3.m
                    // after the if closes whichever one was opened.
                    if (formattedTimestamp == null) {
                        composer3.p(1689087097);
                    } else {
                        composer3.p(1689087098);
                        TextStyle bodyStyle = MaterialTheme.c(composer3).l;
                        TextKt.d(formattedTimestamp, null, MaterialTheme.a(composer3).s, 0L, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, bodyStyle, composer3, 0, 0, 131066);
                    }
                    composer3.m();
                    String info = item.info;
                    // Info follows the same pattern as the timestamp, shown in scheme color s with
                    // body style l, or omitted when null.
                    if (info == null) {
                        composer3.p(1689345017);
                    } else {
                        composer3.p(1689345018);
                        TextStyle bodyStyle = MaterialTheme.c(composer3).l;
                        TextKt.d(info, null, MaterialTheme.a(composer3).s, 0L, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, bodyStyle, composer3, 0, 0, 131066);
                    }
                    composer3.m();
                    String description = item.description;
                    // A description for which StringsKt.u returns true is treated like a missing
                    // one and shows nothing.
                    if (description != null && StringsKt.u(description)) {
                        description = null;
                    }
                    // Unlike the two blocks above, each branch here closes its own group before
                    // the column is closed.
                    if (description == null) {
                        composer3.p(1689639765);
                        composer3.m();
                    } else {
                        composer3.p(1689639766);
                        TextStyle bodyStyle = MaterialTheme.c(composer3).l;
                        long descriptionColor = MaterialTheme.a(composer3).q;
                        // Only the description gets an extra modifier and uses scheme color q
                        // instead of s.
                        TextKt.d(description, PaddingKt.i(Modifier.Companion.a, 0.0f, spacing, 0.0f, 0.0f, 13),
                                descriptionColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                                composer3, 48, 0, 131064);
                        composer3.m();
                    }
                    // Closes the column begun at composer3.j, after all optional lines have been
                    // emitted.
                    composer3.g();
                } else {
                    composer3.k();
                }
                return unit;
            }
            case 5: {
                Function0 onClick = (Function0) this.b;
                Composer composer4 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                if (composer4.z(intValue5 & 1, (intValue5 & 17) != 16)) {
                    // The captured onClick is the button's only behavior; its content is the fixed
                    // ComposableSingletons value b, with no modifier passed.
                    IconButtonKt.a(onClick, null, false, null, null, ComposableSingletons$DebugOverlayScreenKt.b,
                            composer4, 1572864, 62);
                } else {
                    composer4.k();
                }
                return unit;
            }
            case 6: {
                SdkInitDashboardCard item = (SdkInitDashboardCard) this.b;
                Composer composer5 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                if (composer5.z(intValue3 & 1, (intValue3 & 17) != 16)) {
                    // Same column layout as the list item in case 4, but with padding 10 instead
                    // of 12.
                    Modifier paddedModifier = PaddingKt.f(Modifier.Companion.a, 10);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.g(4), Alignment.Companion.m, composer5, 6);
                    int compositeKeyHash = Long.hashCode(composer5.d());
                    PersistentCompositionLocalMap localMap = composer5.e();
                    Modifier materializedModifier = ComposedModifierKt.d(composer5, paddedModifier);
                    ComposeUiNode.b9.getClass();
                    Function0 function02 = ComposeUiNode.Companion.b;
                    if (composer5.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    composer5.j();
                    if (composer5.u()) {
                        composer5.J(function02);
                    } else {
                        composer5.f();
                    }
                    Updater.c(composer5, columnPolicy, ComposeUiNode.Companion.f);
                    Updater.c(composer5, localMap, ComposeUiNode.Companion.e);
                    Updater.a(composer5, compositeKeyHash, ComposeUiNode.Companion.g);
                    Updater.b(composer5, ComposeUiNode.Companion.h);
                    Updater.c(composer5, materializedModifier, ComposeUiNode.Companion.d);
                    String title = item.title;
                    TextStyle titleStyle = MaterialTheme.c(composer5).i;
                    TextKt.d(title, null, 0L, 0L, FontWeight.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                            composer5, 1572864, 0, 131006);
                    Number number = item.durationMs;
                    // A missing duration shows an em dash, so the row keeps its line even before
                    // timing is known.
                    TextKt.d(number != null ? DebugOverlayScreenKt.formatDuration(number.longValue()) : "\u2014", null, 0L,
                            0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.c(composer5).k,
                            composer5, 0, 0, 131070);
                    SdkInitStatus status = item.status;
                    String statusText;
                    // Each of the five known statuses gets a fixed English label; an unknown value
                    // calls a_2.e() and returns null, leaving the column unclosed.
                    switch (status) {
                        case PENDING:
                            statusText = "Pending";
                            break;
                        case SKIPPED:
                            statusText = "Skipped";
                            break;
                        case RUNNING:
                            statusText = "Running";
                            break;
                        case COMPLETED:
                            statusText = "Completed";
                            break;
                        case FAILED:
                            statusText = "Failed";
                            break;
                        default:
                            io.bidmachine.media3.extractor.a_2.e();
                            return null;
                    }
                    TextKt.d(statusText, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            MaterialTheme.c(composer5).l, composer5, 0, 0, 131070);
                    // One group wraps the whole loop, so the details list can change length
                    // between compositions; an empty list emits nothing.
                    composer5.p(-334250181);
                    Iterator it = item.details.iterator();
                    while (it.hasNext()) {
                        TextKt.d((String) it.next(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                MaterialTheme.c(composer5).l, composer5, 0, 0, 131070);
                    }
                    composer5.m();
                    // The Active label uses scheme color a and FontWeight.j, and appears only
                    // while isActive is set; both branches are closed by the next composer5.m.
                    if (item.isActive) {
                        composer5.p(-1771598623);
                        TextStyle activeStyle = MaterialTheme.c(composer5).o;
                        TextKt.d("Active", null, MaterialTheme.a(composer5).a, 0L, FontWeight.j, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, activeStyle, composer5, 1572870, 0, 131002);
                    } else {
                        composer5.p(-1793346797);
                    }
                    composer5.m();
                    composer5.g();
                } else {
                    composer5.k();
                }
                return unit;
            }
            case 7: {
                TrafficFineLanguageDialog trafficFineLanguageDialog = (TrafficFineLanguageDialog) this.b;
                ItemTrafficFineLanguageBinding it2 = (ItemTrafficFineLanguageBinding) obj;
                String item2 = (String) obj2;
                // item2 is treated as a language code: for example "de" under an English default
                // locale yields "German", which capitalizeFirst then processes.
                it2.textView.setText(StringExtensionKt.capitalizeFirst(new Locale(item2).getDisplayLanguage(Locale.getDefault())));
                // Exactly one row, the one whose code equals the dialog's selectedLanguage, shows
                // the selected drawable; all others show the unselected one.
                it2.select.setImageResource(item2.equals(trafficFineLanguageDialog.selectedLanguage) ? R.drawable.item_traffic_fine_select : R.drawable.item_traffic_fine_unselect);
                LinearLayout root = it2.getRoot();
                // Id 1 ties the row's click to this dialog and this code; the listener is replaced
                // every time the row is bound.
                ClickListenersKt.setTouchClickListener(root, new MultiActionClickListener(1, trafficFineLanguageDialog, item2), null);
                return unit;
            }
            case 8: {
                NearbyFragment nearbyFragment = (NearbyFragment) this.b;
                ItemNearbyBinding itemNearbyBinding = (ItemNearbyBinding) obj;
                NearbyPlace place = (NearbyPlace) obj2;
                itemNearbyBinding.name.setText(place.getName());
                // The thumbnail is a local drawable resource id from the place, not a remote
                // image, so no loader is involved.
                itemNearbyBinding.image.setImageResource(place.getThumbnailUrlResId());
                LinearLayout root2 = itemNearbyBinding.getRoot();
                // Id 3 routes the row's click to the fragment with this place.
                ClickListenersKt.setTouchClickListener(root2, new MultiActionClickListener(3, nearbyFragment, place), null);
                return unit;
            }
            case 9: {
                VideosFragment videosFragment = (VideosFragment) this.b;
                ItemRadarVideoBinding itemRadarVideoBinding = (ItemRadarVideoBinding) obj;
                Video radarVideo = (Video) obj2;
                itemRadarVideoBinding.videoTitleText.setText(radarVideo.getName());
                // 8 is View.GONE, so the duration label is removed from layout for every video
                // row.
                itemRadarVideoBinding.videoDurationText.setVisibility(8);
                // Glide's frame option takes microseconds: 2000000 selects the frame 2 seconds
                // into the video as the center-cropped thumbnail.
                Glide.with(itemRadarVideoBinding.thumbnailImage).load(radarVideo.getVideoUrl()).apply((BaseRequestOptions<?>) new RequestOptions().frame(2000000L).centerCrop()).into(itemRadarVideoBinding.thumbnailImage);
                LinearLayout root3 = itemRadarVideoBinding.getRoot();
                // Id 8 routes the click to the fragment with this video.
                ClickListenersKt.setTouchClickListener(root3, new MultiActionClickListener(8, videosFragment, radarVideo), null);
                return unit;
            }
            case 10: {
                ToolbarManager toolbarManager = (ToolbarManager) this.b;
                ToolbarView toolbarView = toolbarManager.toolbarView;
                int intValue4 = ((Integer) obj).intValue();
                // tvTitle is used without a null check, so callers must supply it; tvSubTitle may
                // be null and is guarded everywhere.
                TextView tvTitle = (TextView) obj2;
                TextView tvSubTitle = (TextView) obj3;
                if (intValue4 == R.id.mainFragment) {
                    Context context = toolbarManager.context;
                    ViewExtensionsKt.showView(toolbarView);
                    ((LikeRepository) toolbarManager.likeRepository.getValue()).getMyLikeCount(new ActionDispatcher(6));
                    // With no subtitle view, the text sizes are left as they were, but the title
                    // click listener below is still attached.
                    if (tvSubTitle != null) {
                        if (SubscriptionUtils.isPremium()) {
                            tvTitle.setTextSize(14.0f);
                            tvSubTitle.setTextSize(20.0f);
                            tvSubTitle.setVisibility(0);
                            // The profile name is read as a nullable config value; null or an
                            // empty string falls back to the toolbar app name.
                            String str6 = (String) LocalDatabase.get("settings_profile_name", DefaultValue.NullDefault.INSTANCE, PreferenceType.Config.INSTANCE);
                            if (str6 != null && str6.length() != 0) {
                                // In the premium layout, the greeting goes through ToolbarHelper
                                // rather than tvTitle, with the name inserted into R.string.hello.
                                ToolbarHelper.INSTANCE.setTitle(context.getString(R.string.hello, str6));
                            } else {
                                ToolbarHelper.INSTANCE.setTitle(context.getString(R.string.app_name_toolbar));
                            }
                            ToolbarHelper.INSTANCE.setSubTitle("Premium");
                        } else {
                            tvSubTitle.setVisibility(8);
                            tvTitle.setTextSize(20.0f);
                        }
                    }
                    // Only the main destination attaches this id-19 listener; the generic branch
                    // below clears it again with setOnClickListener(null).
                    ClickListenersKt.setTouchClickListener(tvTitle, new androidx.navigation.e(toolbarManager, 19), null);
                } else if (intValue4 != R.id.hudStyle1Fragment && intValue4 != R.id.hudStyle2Fragment && intValue4 != R.id.hudStyle3Fragment && intValue4 != R.id.radarMapsFragment) {
                    if (intValue4 == R.id.trafficFineHelpDescriptionFragment) {
                        ViewExtensionsKt.showView(toolbarView);
                        // This destination changes only the title size, so the subtitle visibility
                        // and the title click listener stay as the previous destination left them.
                        tvTitle.setTextSize(16.0f);
                    } else {
                        // Resets the toolbar to a plain title: no click action, size 20 and no
                        // subtitle.
                        ViewExtensionsKt.showView(toolbarView);
                        tvTitle.setOnClickListener(null);
                        tvTitle.setTextSize(20.0f);
                        if (tvSubTitle != null) {
                            tvSubTitle.setVisibility(8);
                        }
                    }
                } else {
                    ViewExtensionsKt.hideView(toolbarView);
                }
                return unit;
            }
            case 11:
                ((Function1) this.b).invoke((Throwable) obj);
                return unit;
            case 12:
                // Wraps the captured mutex and the second argument in a new a_2 with id 1; the
                // first and third arguments are not used.
                return new kotlinx.coroutines.sync.a_2((MutexImpl) this.b, obj2, 1);
            case 13:
                ((SemaphoreAndMutexImpl) this.b).release();
                return unit;
            default: {
                // Reached for id 14 and for any id without a case of its own; the captured value
                // must be a CommonMainActivity.
                Activity activity = (CommonMainActivity) this.b;
                Function1 onResult = (Function1) obj3;
                // The third argument is the result callback, wrapped once so that both the skip
                // path and the dialog listener report through it.
                ActionCallback callback = new ActionCallback(2, onResult);
                // A finishing or destroyed activity skips the dialog and the counter entirely, and
                // reports through the callback right away.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    CommonRateDialog dialog = new AppRateDialog(activity,
                            new com.google.firebase.sessions.a_2(callback, 25));
                    RateSharedPrefs ratePrefs = dialog.ratePrefs;
                    SharedPreferences preferences = ratePrefs.preferences;
                    // Each call adds one to the stored click count; apply updates the in-memory
                    // preferences at once, so the re-read on the condition below already sees the
                    // new value.
                    int clickCount = preferences.getInt("RATE_CLICK_COUNT", 0) + 1;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("RATE_CLICK_COUNT", clickCount);
                    editor.apply();
                    long frequency = RemoteConfigUtils.Companion.getInstance().getLong("rate_dialog_frequency");
                    // A remote frequency of zero or less, including an unset value, falls back to
                    // an interval of 12; positive values are narrowed to int.
                    int interval = frequency > 0L ? (int) frequency : 12;
                    int givenRate = preferences.getInt("RATE_GIVEN_RATE", 0);
                    // With interval 12, the dialog can appear on counts 2, 14, 26 and so on; an
                    // interval of 1 or 2 never leaves remainder 2, so it never shows, and nothing
                    // shows once the given rate reaches requiredRate.
                    if (dialog.requiredRate > givenRate && preferences.getInt("RATE_CLICK_COUNT", 0) % interval == 2) {
                        // The flag is set before show so the resume handling can skip the resume
                        // event the dialog may trigger.
                        OnResumeController.ignoreNextResume = true;
                        dialog.show();
                    } else {
                        // When the dialog is not shown, its current rating is reported straight to
                        // the listener, if one is set, so callers still get a result.
                        RateListener rateListener = dialog.rateListener;
                        if (rateListener != null) {
                            rateListener.onRateFinished(dialog.rating);
                        }
                    }
                } else {
                    callback.invoke();
                }
                return unit;
            }
        }
    }
}
