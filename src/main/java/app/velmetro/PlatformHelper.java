package app.velmetro;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class PlatformHelper {
   /**
    * Importance 4 is IMPORTANCE_HIGH. Notifications must name the id "notify_me" to post on this
    * channel.
    */
   public static NotificationChannel createNotificationChannel() {
      return new NotificationChannel("notify_me", "notify_me_channel", 4);
   }

   public static Intent registerPrivateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      return context.registerReceiver(receiver, filter, 4);
   }

   public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
      // Focus gain 2 is AUDIOFOCUS_GAIN_TRANSIENT.
      return new AudioFocusRequest.Builder(2);
   }

   public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      context.registerReceiver(receiver, filter, 2);
   }

   public static void notifyRenderProcessGone(WebViewClient client, WebView webView, RenderProcessGoneDetail detail) {
      // The boolean that onRenderProcessGone returns is discarded.
      client.onRenderProcessGone(webView, detail);
   }
}
