/*
 * Defers a call that takes one string: the constructor stores the string and a case number, and
 * invoke passes the string to the helper for that case and returns its result. Case 3 alone is
 * computed here and builds a log message.
 */
package androidx.navigation.internal;

import com.inmobi.media.xi;
import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.ads.core.domain.adquality.AndroidUpdateAdQualitySessionToken;

import io.bidmachine.iab.bridge.JsBridgeHandler;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class d implements Function0 {
    public final int caseId;
    public final String value;

    /**
     * Arguments come string first and case second, unlike the case-first order of the sibling b
     * classes.
     */
    public d(String str, int i) {
        this.caseId = i;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                String navValue = this.value;
                return NavDestinationImpl.b(navValue);
            case 1:
                String playerValue = this.value;
                return WebViewAdPlayer.b(playerValue);
            case 2:
                String tokenValue = this.value;
                return AndroidUpdateAdQualitySessionToken.a(tokenValue);
            case 3:
                String command = this.value;
                CopyOnWriteArrayList copyOnWriteArrayList = JsBridgeHandler.a;
                // For command "close" this yields "handleJsCommand - close"; String.concat throws
                // NullPointerException when command is null.
                return "handleJsCommand - ".concat(command);
            // Every case number outside 0 to 3 falls through to xi.m.
            default:
                String mediaValue = this.value;
                return xi.m(mediaValue);
        }
    }
}
