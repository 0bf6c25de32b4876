/*
 * Bundles a non-null context and repository into one configuration object with final fields.
 */
package io.bidmachine.rendering.internal.adform;

import android.content.Context;

import io.bidmachine.rendering.Repository;

import java.util.Objects;

public final class AdformConfig {
    public final Context context;
    public final Repository repository;

    public AdformConfig(Context context, Repository repository) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(repository);
        this.repository = repository;
        // Keeping the application context avoids holding a shorter-lived context such as an
        // activity.
        this.context = context.getApplicationContext();
    }
}
