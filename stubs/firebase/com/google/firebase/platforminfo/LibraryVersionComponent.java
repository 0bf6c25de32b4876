// Stand-in for Firebase Common's library-version component (com.google.firebase:firebase-common, not used here,
// see README): the extractor that reads one version value from a context.
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {}

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
