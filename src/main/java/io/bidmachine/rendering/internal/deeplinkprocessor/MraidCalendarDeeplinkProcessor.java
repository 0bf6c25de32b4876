/*
 * Turns a calendar-scheme uri into an Android calendar insert intent and shows it through a
 * chooser. canProcess matches the scheme. processUrl gets an event from the parser, copies its
 * non-null fields into intent extras, launches the chooser from the application context and passes
 * one ProcessUrlResult to the callback: c on a successful launch, otherwise d.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

import io.bidmachine.iab.mraid.MraidCalendarEvent;
import io.bidmachine.iab.mraid.MraidNativeFeatureUrlParser;
import io.bidmachine.iab.utils.CommonLog;
import io.bidmachine.iab.utils.Logger;
import io.bidmachine.rendering.internal.DeeplinkDependencies;
import io.bidmachine.rendering.internal.Logger2;
import io.bidmachine.util.Executable;
import io.bidmachine.util.ProcessUrlResult;
import io.bidmachine.util.UiUtils;

import java.util.Date;

public final class MraidCalendarDeeplinkProcessor implements DeepLinkProcessor {

    public final MraidNativeFeatureUrlParser urlParser;

    public MraidCalendarDeeplinkProcessor(MraidNativeFeatureUrlParser urlParser, DeeplinkDependencies dependencies) {
        this.urlParser = urlParser;
    }

    @Override
    public final void processUrl(Context context, Uri uri, Executable callback) {
        // Throws NullPointerException at once when context is null, before any parsing.
        context.getClass();
        ProcessUrlResult deeplinkError;
        MraidCalendarEvent mraidCalendarEvent = this.urlParser.a(uri);
        // With no event there is nothing to insert, so the callback gets d and no intent is built.
        if (mraidCalendarEvent == null) {
            CommonLog.a.a(Logger.LogLevel.error, "MraidCalendarDeeplinkProcessor", "processUrl (mraidCalendarEvent is null)", new Object[0]);
            deeplinkError = ProcessUrlResult.d;
            UiUtils.b(deeplinkError, callback);
        } else {
            // Title and begin time are always added; the optional fields below are added only when
            // non-null.
            Intent intent = new Intent("android.intent.action.INSERT").setData(CalendarContract.Events.CONTENT_URI).putExtra("title", mraidCalendarEvent.a).putExtra("beginTime", mraidCalendarEvent.b.getTime());
            intent.getClass();
            Date date = mraidCalendarEvent.e;
            if (date != null) {
                intent.putExtra("endTime", date.getTime());
            }
            String str = mraidCalendarEvent.d;
            if (str != null) {
                intent.putExtra("description", str);
            }
            String str2 = mraidCalendarEvent.c;
            if (str2 != null) {
                intent.putExtra("eventLocation", str2);
            }
            String str3 = mraidCalendarEvent.f;
            if (str3 != null) {
                // The status text maps to an int: "confirmed" gives 1, "cancelled" gives 2, and
                // any other string, such as "tentative", gives 0.
                intent.putExtra("eventStatus", str3.equals("confirmed") ? 1 : str3.equals("cancelled") ? 2 : 0);
            }
            String str4 = mraidCalendarEvent.g;
            if (str4 != null) {
                // Availability maps "transparent" to 1 and "opaque" to 0; anything else gives 2,
                // and since matching is case-sensitive, "OPAQUE" also gives 2.
                intent.putExtra("availability", str4.equals("transparent") ? 1 : str4.equals("opaque") ? 0 : 2);
            }
            String str5 = mraidCalendarEvent.h;
            if (str5 != null) {
                intent.putExtra("rrule", str5);
            }
            Intent flags = Intent.createChooser(intent, "").setFlags(268435456);
            flags.getClass();
            try {
                context.getApplicationContext().startActivity(flags);
                deeplinkError = ProcessUrlResult.c;
            } catch (Exception e) {
                Logger2.b(e);
                deeplinkError = ProcessUrlResult.d;
            }
            UiUtils.b(deeplinkError, callback);
        }
    }

    @Override
    public final boolean canProcess(Uri uri) {
        // Matches only the exact lowercase scheme "calendar"; a uri with no scheme gives false
        // rather than throwing.
        return "calendar".equals(uri.getScheme());
    }

    public static final class Empty {}
}
