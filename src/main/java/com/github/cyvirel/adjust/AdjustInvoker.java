/*
 * A single Function1 whose behaviour is fixed at construction by selector. Selector 0 forwards a
 * push token to AdjustManager and returns Unit. Selector 1 turns an Integer speed into display
 * text. Any other selector formats a Double speed with its unit. The argument's runtime type must
 * match the selector, or the cast inside invoke throws ClassCastException.
 */
package com.github.cyvirel.adjust;

import android.app.Application;
import android.util.Log;

import com.bridatro.maps.gpslocation.apps.utils.PrefUtils;
import com.bridatro.maps.gpslocation.apps.utils.RadarUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AdjustInvoker implements Function1 {
    public final int selector;
    public final Application application;

    public AdjustInvoker(Application application, int selector) {
        this.selector = selector;
        this.application = application;
    }
    
    @Override
    public final Object invoke(Object object) {
        // For example, new AdjustInvoker(app, 1).invoke(0) returns the no_radar string, while
        // invoke(50) returns formatSpeedValue(unit, 50).
        switch (selector) {
            case 0:
                String str = (String) object;
                // isBlank rejects both the empty string and whitespace-only strings, so neither is
                // passed on as a push token.
                if (StringsKt.isBlank(str)) {
                    Log.e("ADH_Adjust", "Firebase token is null or blank.", null);
                } else {
                    AdjustManager.INSTANCE.setPushToken(str, application.getApplicationContext());
                }
                return Unit.INSTANCE;
            case 1:
                Integer speedValue = (Integer) object;
                // A missing or zero speed shows the no-radar text instead of a formatted speed.
                if (speedValue == null || speedValue.intValue() == 0) {
                    return application.getString(com.bridatro.maps.gpslocation.apps.R.string.no_radar);
                }
                // The speed unit is read from preferences on every call, so a changed setting
                // applies to the next value formatted.
                return RadarUtils.INSTANCE.formatSpeedValue(PrefUtils.INSTANCE.getSpeedUnit(application), speedValue.intValue());
            // Every selector other than 0 and 1 lands here, negative values included.
            default:
                Double speedValue2 = (Double) object;
                return RadarUtils.INSTANCE.formatSpeedWithUnit(PrefUtils.INSTANCE.getSpeedUnit(application), speedValue2);
        }
    }
}
