// Stands in for Unity Ads' com.unity3d.ads.core.data.model.AdObject (the Unity Ads SDK is served by no
// reachable registry): only the type the R8-merged com.github.selnodex.DialogActionTask (kind 2) casts to.
package com.unity3d.ads.core.data.model;

public class AdObject {
}
