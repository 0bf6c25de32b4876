/*
 * Handles the assistant screen's button clicks, with kind picking the action: open the gallery,
 * send the typed message, toggle the add-photo menu, or open the camera. An image picked either
 * way ends up in the fragment's pendingImageUri, which a later send attaches to the request. A
 * send first reports a loading event to the fragment. It then starts an asynchronous credits
 * request, handing it callbacks built from the message, the image list and the thread id.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.github.cyvirel.utils.extensions.ContextExtensionsKt;
import com.github.cyvirel.utils.on_resume.OnResumeController;
import com.github.ai.AICreditsManager;
import com.github.ai.RemainingCreditsCallback;
import com.github.ai.ThreadManager;
import com.github.ai.model.AIEvent;
import com.github.ai.model.AIMessageContent;
import com.github.evvelia.ContextShare;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.databinding.FragmentAiAssistantBinding;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class AiButtonClickListener implements View.OnClickListener {
    public final int kind;

    public AiButtonClickListener(AIAssistantFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final AIAssistantFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Set before launching the external gallery picker. The camera path sets it the
                // same way.
                OnResumeController.pendingResume = true;
                // The MIME filter accepts any image type.
                fragment.galleryLauncher.launch("image/*");
                break;
            }
            case 1: {
                {
                    ((FragmentAiAssistantBinding) fragment.getBinding()).buttonSend.setEnabled(false);
                    // Send is disabled at once and re-enabled one second later whatever happens
                    // next, which limits repeated taps.
                    fragment.mainHandler.postDelayed(new AiAssistantTask(fragment,0), 1000L);
                    final androidx.sqlite.db.framework.c_2 onTextToSend = new androidx.sqlite.db.framework.c_2(fragment);
                    // A thread id is made once and kept on the fragment, so later messages reuse
                    // the same id.
                    if (fragment.sessionId == null) {
                        fragment.sessionId = ThreadManager.generateThreadId();
                    }
                    final String text = ((FragmentAiAssistantBinding) fragment.getBinding()).inputMessage.getText().toString();
                    // Blank means empty or whitespace only. Such text sends nothing, shows a
                    // throttled toast if the fragment is attached, and re-enables send at once.
                    if (StringsKt.isBlank(text)) {
                        if (fragment.isAdded() && !fragment.isDetached()) {
                            try {
                                Context safeCtx = ContextShare.getCurrentContext();
                                String string = fragment.getString(R.string.enter_your_text);
                                string.getClass();
                                ContextExtensionsKt.showToastThrottled(safeCtx, string);
                            } catch (Exception unused) {
                            }
                        }
                        ((FragmentAiAssistantBinding) fragment.getBinding()).buttonSend.setEnabled(true);
                    } else {
                        AIMessageContent content = new AIMessageContent(text, kotlin.collections.MapsKt.emptyMap());
                        Uri uri = fragment.pendingImageUri;
                        // At most one image goes with a message: the pending one if it is set,
                        // otherwise none.
                        final Collection images = uri != null ? CollectionsKt.listOf(uri) : EmptyList.INSTANCE;
                        final String threadId = fragment.sessionId;
                        final androidx.compose.foundation.gestures.d onMessageGenerated = new androidx.compose.foundation.gestures.d(fragment, onTextToSend, text, 18);
                        Log.d("AIChatManager", "sendMessage: assistant=" + ("radar-assistant") + ", hasImages=" + (!images.isEmpty()) + ", threadId=" + threadId, null);
                        AIEvent.Loading loading = AIEvent.Loading.INSTANCE;
                        // The loading event reaches the message callback before any network call
                        // starts.
                        onMessageGenerated.invoke(loading);
                        androidx.compose.animation.core.d sendMessage = new androidx.compose.animation.core.d(images, content, threadId, onMessageGenerated, 4);
                        AICreditsManager.CreditFeature creditFeature = AICreditsManager.CreditFeature.CHAT;
                        onMessageGenerated.invoke(loading);
                        androidx.compose.foundation.gestures.d onAdAction = new androidx.compose.foundation.gestures.d(creditFeature, onMessageGenerated, sendMessage, 20);
                        Log.d("AICreditsManager", "getRemainingCredits: requesting credits", null);
                        // Only the credits request starts here. The send step, held in
                        // sendMessage, is passed inside onAdAction to the callback rather than run
                        // directly.
                        AICreditsManager.api.getCredits().enqueue(new RemainingCreditsCallback((kotlin.jvm.functions.Function1) onAdAction));
                    }
                    // Returns instead of breaking. The effect is the same, since nothing follows
                    // the switch.
                    return;
                }
            }
            case 2: {
                fragment.toggleAddPhotoMenu();
                break;
            }
            default: {
                Uri cameraUri = null;
                {
                    // Same flag as the gallery path, raised before leaving for the camera.
                    OnResumeController.pendingResume = true;
                    try {
                        ContentValues values = new ContentValues();
                        // Each photo gets a file name built from the current time in milliseconds,
                        // so a time of 123 gives ai_123.jpg.
                        values.put("_display_name", "ai_" + System.currentTimeMillis() + ".jpg");
                        values.put("mime_type", "image/jpeg");
                        cameraUri = ContextShare.getCurrentContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (Exception unused) {
                    }
                    // Assigned even when the insert failed. A failed attempt therefore leaves
                    // pendingImageUri null and drops any earlier image.
                    fragment.pendingImageUri = cameraUri;
                    if (cameraUri != null) {
                        // The camera is given the MediaStore entry just created as its output
                        // location.
                        fragment.cameraLauncher.launch(cameraUri);
                    }
                }
                break;
            }
        }
    }
}
