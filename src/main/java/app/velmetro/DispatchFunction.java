/*
 * A single Function1 that turns a selector and one captured target into twenty different
 * one-argument callbacks. Selectors 0 to 16 pass the captured target and the invoke argument to a
 * static method of a com.inmobi.media class. Selector 17 installs a system-bar insets listener on
 * an activity's layout, 18 reports a Boolean to a task callback, and every other value parses one
 * library entry from JSON using a captured license map. Anything thrown inside, checked or not,
 * leaves invoke unchanged through rethrowUnchecked.
 */
package app.velmetro;

import android.app.Activity;

import com.github.cyvirel.base.layout.CommonLayout;
import com.github.cyvirel.base.layout.CommonLayoutManager;
import com.github.cyvirel.utils.callbacks.TaskCompleteCallback;
import com.inmobi.media.Ek;
import com.inmobi.media.Ha;
import com.inmobi.media.He;
import com.inmobi.media.Kc;
import com.inmobi.media.N2;
import com.inmobi.media.Sh;
import com.inmobi.media.Tf;
import com.inmobi.media.W;
import com.inmobi.media.Xa;
import com.inmobi.media.Y5;
import com.inmobi.media.Z;
import com.inmobi.media.bf;
import com.inmobi.media.c6;
import com.inmobi.media.d6;
import com.inmobi.media.e2_2;
import com.inmobi.media.i6;
import com.inmobi.media.qe;
import com.inmobi.media.tf;
import com.inmobi.media.u4;
import com.inmobi.media.ub;
import com.inmobi.media.va;
import com.inmobi.media.vb;
import com.inmobi.media.xi;
import com.inmobi.media.z5;
import com.inmobi.media.z7;
import com.mikepenz.aboutlibraries.entity.Developer;
import com.mikepenz.aboutlibraries.entity.Funding;
import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.aboutlibraries.entity.License;
import com.mikepenz.aboutlibraries.entity.Organization;
import com.mikepenz.aboutlibraries.entity.Scm;
import com.mikepenz.aboutlibraries.util.AndroidParserKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchFunction implements Function1 {
   public final int selector;
   /**
    * Its type depends on the selector: an SDK object for most cases, int[] for 2, Set for 3,
    * Function2 for 17, TaskCompleteCallback for 18, or a license map for the default.
    */
   public final Object target;

   public DispatchFunction(final Object target, final int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      try {
         // A target or argument of the wrong type for the selector fails at the cast with
         // ClassCastException, which the catch rethrows as is.
         switch(selector) {
            case 0:
               return Ek.a((Ek)target, (N2)arg);
            case 1:
               return Ha.a((Ha)target, (bf)arg);
            case 2:
               // Here the target is an int array handed to Kc.a, not an instance of Kc.
               return Kc.a((int[])target, (N2)arg);
            case 3:
               return Sh.a((Set)target, (u4)arg);
            case 4:
               return Xa.a((Xa)target, (N2)arg);
            case 5:
               return Y5.a((Y5)target, (JSONObject)arg);
            case 6:
               return Z.a((Z)target, (W)arg);
            case 7:
               return c6.a((c6)target, (String)arg);
            case 8:
               return d6.a((d6)target, (JSONObject)arg);
            case 9:
               return e2_2.a((e2_2)target, (i6)arg);
            case 10:
               return qe.a((He)target, (Short)arg);
            case 11:
               return tf.a((tf)target, (Throwable)arg);
            case 12:
               return ub.a((vb)target, (W)arg);
            case 13:
               return va.a((va)target, (i6)arg);
            case 14:
               return xi.a((xi)target, (Boolean)arg);
            case 15:
               return z5.a((z5)target, (Throwable)arg);
            case 16:
               return z7.a((Tf)target, (xi)arg);
            case 17: {
               Function2 listener = (Function2)target;
               Activity activity = (Activity)arg;
               // getClass forces a NullPointerException on a null activity before the layout
               // lookup.
               activity.getClass();
               WeakHashMap managers = CommonLayoutManager.managers;
               CommonLayout layout = CommonLayoutManager.Companion.forActivity(activity).layout;
               // If the activity has no layout, the listener is not installed, but Unit is still
               // returned.
               if (layout != null) {
                  layout.setOnSystemBarsInsetsChanged(listener);
               }
               return Unit.INSTANCE;
            }
            case 18:
               ((TaskCompleteCallback)target).onCompleted((Boolean)arg);
               return Unit.INSTANCE;
            default: {
               // Builds a Library entry from its JSON description.
               LinkedHashMap licenses = (LinkedHashMap)target;
               JSONObject config = (JSONObject)arg;
               config.getClass();
               JSONArray licenseIds = config.optJSONArray("licenses");
               List emptyList = EmptyList.INSTANCE;
               List licenseList;
               if (licenseIds == null) {
                  // A missing "licenses" array gives an empty list, and so an empty license set,
                  // instead of failing.
                  licenseList = emptyList;
               } else {
                  licenseList = new ArrayList<>();
                  int count = licenseIds.length();
                  for (int i = 0; i < count; i++) {
                     String licenseId = licenseIds.getString(i);
                     licenseId.getClass();
                     licenseList.add((License)licenses.get(licenseId));
                  }
               }

               // Unknown license ids map to null and are skipped.
               ArrayList knownLicenses = new ArrayList<>();
               for (License license : (Iterable<License>)licenseList) {
                  if (license != null) {
                     knownLicenses.add(license);
                  }
               }
               // Example: ids ["mit","gpl","mit"], with only "mit" in the map, give [MIT, null,
               // MIT], then [MIT, MIT], and the set holds a single MIT.
               HashSet licenseSet = CollectionsKt.toHashSet(knownLicenses);

               JSONArray developerArray = config.optJSONArray("developers");
               List developers;
               // Each developer object becomes a Developer from its "name" and "organisationUrl"
               // values, read through AndroidParserKt.a; with no array, the list is empty.
               if (developerArray != null) {
                  ArrayList parsed = new ArrayList<>();
                  int count = developerArray.length();
                  for (int i = 0; i < count; i++) {
                     JSONObject developer = developerArray.getJSONObject(i);
                     developer.getClass();
                     parsed.add(new Developer(AndroidParserKt.a("name", developer), AndroidParserKt.a("organisationUrl", developer)));
                  }
                  developers = parsed;
               } else {
                  developers = emptyList;
               }

               JSONObject organizationJson = config.optJSONObject("organization");
               Organization organization = null;
               if (organizationJson != null) {
                  String organizationName = organizationJson.optString("name");
                  // optString yields an empty string for a missing name, so an organization object
                  // without "name" still builds an Organization.
                  organization = new Organization(organizationName == null ? "" : organizationName, AndroidParserKt.a("url", organizationJson));
               }

               JSONObject scmJson = config.optJSONObject("scm");
               Scm scm = null;
               if (scmJson != null) {
                  // An scm object becomes an Scm from its connection, developerConnection and url
                  // values; without one, scm stays null.
                  scm = new Scm(AndroidParserKt.a("connection", scmJson), AndroidParserKt.a("developerConnection", scmJson), AndroidParserKt.a("url", scmJson));
               }

               List fundingList = emptyList;
               JSONArray fundingArray = config.optJSONArray("funding");
               if (fundingArray != null) {
                  ArrayList parsed = new ArrayList<>();
                  fundingList = parsed;
                  int count = fundingArray.length();
                  for (int i = 0; i < count; i++) {
                     JSONObject funding = fundingArray.getJSONObject(i);
                     funding.getClass();
                     // getString throws JSONException if an entry lacks "platform" or "url", so
                     // one bad funding entry fails the whole library parse.
                     parsed.add(new Funding(Objects.requireNonNull(funding.getString("platform")), Objects.requireNonNull(funding.getString("url"))));
                  }
               }

               // CollectionsKt.s0 turns the funding list, empty when the array is absent, into the
               // Set the Library takes.
               Set fundingSet = CollectionsKt.s0(fundingList);
               // "uniqueId" is required and throws if absent; it also serves as the name when
               // "name" is missing.
               String uniqueId = config.getString("uniqueId");
               return new Library(Objects.requireNonNull(uniqueId), AndroidParserKt.a("artifactVersion", config), Objects.requireNonNull(config.optString("name", uniqueId)), AndroidParserKt.a("description", config), AndroidParserKt.a("website", config), developers, organization, scm, licenseSet, fundingSet, AndroidParserKt.a("tag", config));
            }
         }
      } catch (Throwable error) {
         // The throwable leaves as thrown, not wrapped, so callers see the first JSONException or
         // ClassCastException itself.
         throw rethrowUnchecked(error);
      }
   }

   // Rethrows checked exceptions such as JSONException without declaring them.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so any throwable passes through; the
      // method never returns normally, and its return type only lets callers write throw.
      throw (T)thrown;
   }
}
