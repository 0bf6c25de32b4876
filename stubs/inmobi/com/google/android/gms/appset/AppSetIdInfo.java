// Stands in for AppSetIdInfo of Play services' app set API (com.google.android.gms:play-services-appset,
// served only by Google's Maven repository, which is not reachable here): the id the InMobi
// stand-in F1 and the merged dispatchers read.
package com.google.android.gms.appset;

public class AppSetIdInfo {
    private final String id;

    public AppSetIdInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
