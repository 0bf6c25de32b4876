// Stands in for Unity Ads' com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer (the Unity Ads SDK
// is served by no reachable registry): only the static hook the R8-merged com.github.selnodex.DialogActionTask
// (kind 2) calls. It keeps each invocation from the ad viewer (name, arguments) in order; nothing in
// this build shows Unity ads, so nothing answers them.
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.AdObject;

import java.util.ArrayList;
import java.util.List;

public class HandleInvocationsFromAdViewer {
    public final List<String[]> invocations = new ArrayList<>();

    public static Object u(HandleInvocationsFromAdViewer handler, String name, String arguments, String location, AdObject adObject) {
        handler.invocations.add(new String[]{name, arguments, location});
        return null;
    }
}
