/*
 * Receives activity results for the assistant's image flow, with kind picking which result shape
 * is expected. A gallery pick arrives as a Uri, and a camera capture arrives as a Boolean that
 * relies on the Uri stored in pendingImageUri before launch; both start cropping. The crop result
 * then replaces pendingImageUri with the cropped file and shows it in the preview. The camera path
 * depends on the click handler setting pendingImageUri before the camera opens.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bridatro.maps.gpslocation.apps.databinding.FragmentAiAssistantBinding;
import com.yalantis.ucrop.UCrop;

public final class AiImageResultCallback implements ActivityResultCallback {
    public final int kind;

    public AiImageResultCallback(AIAssistantFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final AIAssistantFragment fragment;

    @Override
    public final void onActivityResult(Object p0) {
        switch (kind) {
            case 0: {
                Uri uri = (Uri) p0;
                // Nothing is cropped when no Uri came back.
                if (uri != null) {
                    fragment.startCrop(uri);
                }
                break;
            }
            case 1: {
                boolean saved = (Boolean) p0;
                // False means no photo was saved, so the pending Uri is not cropped.
                if (saved) {
                    AIAssistantFragment f = fragment;
                    Uri uri = f.pendingImageUri;
                    if (uri != null) {
                    f.startCrop(uri);
                    }
                    }
                break;
            }
            default: {
                ActivityResult result = (ActivityResult) p0;
                {
                    result.getClass();
                    // A cancelled crop leaves the preview and the pending image unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // data must be present on success. Calling getClass throws
                        // NullPointerException if it is null.
                        data.getClass();
                        Uri uri = UCrop.getOutput(data);
                        if (uri != null) {
                            AIAssistantFragment f = fragment;
                            f.pendingImageUri = uri;
                            ((FragmentAiAssistantBinding) f.getBinding()).previewImage.setImageURI(uri);
                            View preview = ((FragmentAiAssistantBinding) f.getBinding()).previewImage;
                            preview.getClass();
                            preview.setVisibility(View.VISIBLE);
                            // The add-photo menu is toggled only after a successful crop that
                            // produced an output Uri.
                            f.toggleAddPhotoMenu();
                        }
                    }
                }
                break;
            }
        }
    }
}
