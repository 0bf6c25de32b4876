/*
 * Click handler for an AI message row: it hides the row's report button, then tells the callback
 * which adapter position was clicked.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai;

import android.view.View;

import com.github.cyvirel.pirimap.data.navigation.ActionDispatcher;
import com.github.cyvirel.utils.extensions.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

public final class AiViewHolderClickListener implements View.OnClickListener {
    public AiViewHolderClickListener(ChatAdapter.AiViewHolder holder, ActionDispatcher callback, int position) {
        this.holder = holder;
        this.callback = callback;
        this.position = position;
    }

    public final ChatAdapter.AiViewHolder holder;
    public final Function1 callback;
    /**
     * Position is fixed when the listener is made and not read again at click time, so it reflects
     * the binding that created it.
     */
    public final int position;

    @Override
    public final void onClick(View it) {
        {
            ChatAdapter.AiViewHolder aiViewHolder = holder;
            {
                {
                    ViewExtensionsKt.hideView(aiViewHolder.reportButton);
                    // A null callback still hides the button. The position is boxed to Integer for
                    // the generic call.
                    if (callback != null) {
                        callback.invoke((Object) position);
                    }
                }
            }
        }
    }
}
