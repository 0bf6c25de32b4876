/*
 * Static wrappers, each around a single Android framework call: a notification channel, broadcast
 * receiver registration with an explicit export flag, transient audio focus, and WebView
 * render-process loss.
 */
package app.velmetro;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class PlatformHelper {
   /**
    * Notifications must name the id "notify_me" to post on this
    * channel.
    */
   public static NotificationChannel createNotificationChannel() {
      // The channel only takes effect once it is passed to
      // NotificationManager.createNotificationChannel.
      return new NotificationChannel("notify_me", "notify_me_channel", NotificationManager.IMPORTANCE_HIGH);
   }

   public static Intent registerPrivateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      // Only the app itself and the system can deliver to this receiver; the result is a matching
      // sticky broadcast, or null.
      return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
   }

   public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
      return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
   }

   public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      // Other apps may send to this receiver; the sticky-broadcast result is discarded.
      context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
   }

   public static void notifyRenderProcessGone(WebViewClient client, WebView webView, RenderProcessGoneDetail detail) {
      // The boolean that onRenderProcessGone returns is dropped, so callers cannot tell whether
      // the client handled the loss.
      client.onRenderProcessGone(webView, detail);
   }
}
