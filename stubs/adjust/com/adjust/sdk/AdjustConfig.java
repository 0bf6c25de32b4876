// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): the settings initSdk starts with.
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.INFO;
    OnAttributionChangedListener onAttributionChangedListener;
    List<String> urlStrategyDomains = new ArrayList<>();
    boolean useSubdomains;
    boolean isDataResidency;
    boolean sendingInBackgroundEnabled;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public void setUrlStrategy(List<String> domains, boolean useSubdomains, boolean isDataResidency) {
        this.urlStrategyDomains = domains == null ? new ArrayList<>() : new ArrayList<>(domains);
        this.useSubdomains = useSubdomains;
        this.isDataResidency = isDataResidency;
    }

    public void enableSendingInBackground() {
        this.sendingInBackgroundEnabled = true;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getEnvironment() {
        return environment;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public List<String> getUrlStrategyDomains() {
        return new ArrayList<>(urlStrategyDomains);
    }

    public boolean isSendingInBackgroundEnabled() {
        return sendingInBackgroundEnabled;
    }

    boolean isValid() {
        return context != null && appToken != null && !appToken.isEmpty()
                && (ENVIRONMENT_SANDBOX.equals(environment) || ENVIRONMENT_PRODUCTION.equals(environment));
    }
}
