/*
 * Routes its argument to one of thirteen helpers chosen by the mode fixed at construction. The
 * helpers include static converters for several argument types, a descriptor builder for two Long
 * elements, a query over search history, a license text conversion and JsonBuilder setup. Only
 * casts enforce the argument type each mode expects, so a mismatched mode and argument fails with
 * ClassCastException. Any throwable from a branch leaves invoke unchanged through
 * rethrowUnchecked.
 */
package app.velmetro;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.github.cyvirel.pirimap.data.entity.SearchHistoryEntity;
import com.inmobi.media.Fi;
import com.inmobi.media.N2;
import com.inmobi.media.mh;
import com.inmobi.media.nh;
import com.inmobi.media.vk;
import com.inmobi.media.xi;
import com.inmobi.media.z7;
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations;
import com.mikepenz.aboutlibraries.entity.License;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.builtins.InstantComponentSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;

import org.json.JSONObject;
import org.maplibre.geojson.utils.JsonKt;

/** Dispatches serialization, parsing, query and formatting helpers by mode. */
public final class SerializationFunction implements Function1 {
    /**
     * Modes 0 to 11 have their own branches; 12 and every higher or negative value take the
     * default JsonBuilder branch.
     */
    public final int mode;

    public SerializationFunction(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.mode;
            // Builder branches change their argument in place and return this Unit value instead
            // of a result.
            Unit unit = Unit.a;
            switch (i) {
                case 0:
                    return mh.a((nh) obj);
                case 1:
                    return vk.a((N2) obj);
                case 2:
                    return xi.a((Fi) obj);
                case 3:
                    return xi.b((Fi) obj);
                case 4:
                    return xi.c((Fi) obj);
                case 5:
                    return xi.a((JSONObject) obj);
                case 6:
                    return z7.a((xi) obj);
                case 7:
                    // Both elements use the Long primitive descriptor. The third argument is false
                    // for epochSeconds and true for nanosecondsOfSecond, so only the second
                    // element carries that flag.
                    ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder) obj;
                    SerialDescriptorImpl serialDescriptor = InstantComponentSerializer.a;
                    LongSerializer longSerializer = LongSerializer.a;
                    PrimitiveSerialDescriptor primitiveSerialDescriptor = LongSerializer.b;
                    classSerialDescriptorBuilder.a("epochSeconds", primitiveSerialDescriptor, false);
                    classSerialDescriptorBuilder.a("nanosecondsOfSecond", primitiveSerialDescriptor, true);
                    return unit;
                case 8:
                    return TimeoutConfigurations.a((JSONObject) obj);
                case 9:
                    // Returns at most the 20 rows with the largest timestamp, newest first; an
                    // empty table yields an empty list rather than null.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM search_history ORDER BY timestamp DESC LIMIT 20");
                    try {
                        // Column positions are looked up by name once before the loop, so a
                        // missing column throws before any row is read.
                        int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "osm_id");
                        int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "country");
                        int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "country_code");
                        int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "district");
                        int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "county");
                        int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                        int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "postcode");
                        int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "osm_value");
                        int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lat");
                        int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lng");
                        int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
                        ArrayList arrayList2 = new ArrayList();
                        while (statement.step()) {
                            // Columns country through osm_value become null when stored as NULL.
                            // id, osm_id, name, lat, lng and timestamp are read without a null
                            // check.
                            arrayList2.add(new SearchHistoryEntity(statement.getLong(columnIndexOrThrow), statement.getLong(columnIndexOrThrow2), statement.getText(columnIndexOrThrow3), statement.isNull(columnIndexOrThrow4) ? null : statement.getText(columnIndexOrThrow4), statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5), statement.isNull(columnIndexOrThrow6) ? null : statement.getText(columnIndexOrThrow6), statement.isNull(columnIndexOrThrow7) ? null : statement.getText(columnIndexOrThrow7), statement.isNull(columnIndexOrThrow8) ? null : statement.getText(columnIndexOrThrow8), statement.isNull(columnIndexOrThrow9) ? null : statement.getText(columnIndexOrThrow9), statement.isNull(columnIndexOrThrow10) ? null : statement.getText(columnIndexOrThrow10), statement.getDouble(columnIndexOrThrow11), statement.getDouble(columnIndexOrThrow12), statement.getLong(columnIndexOrThrow13)));
                        }
                        return arrayList2;
                    } finally {
                        // Runs on both return and exception, so a failed row mapping still
                        // releases the prepared statement.
                        statement.close();
                    }
                case 10:
                    String licenseContent = ((License) obj).getLicenseContent();
                    // A null license text or a null result from StringsKt.H both end in an empty
                    // string, so this mode never returns null.
                    if (licenseContent != null) {
                        String substring = StringsKt.H(licenseContent, "\n", "<br />");
                        if (substring != null) {
                            return substring;
                        }
                    }
                    return "";
                case 11:
                    return JsonKt.a((JsonBuilder) obj);
                default:
                    JsonBuilder jsonBuilder = (JsonBuilder) obj;
                    Json json = org.maplibre.navigation.core.JsonKt.a;
                    // Sets the builder's flags a, b, c and d to true, false, true and true in
                    // place; the caller's builder keeps these settings after Unit is returned.
                    jsonBuilder.a = true;
                    jsonBuilder.b = false;
                    jsonBuilder.c = true;
                    jsonBuilder.d = true;
                    return unit;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Throws the caught throwable itself without wrapping. The unchecked generic cast lets a
     * checked exception leave a method that declares none. The RuntimeException return type only
     * lets callers write throw, and no such exception is ever created.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
