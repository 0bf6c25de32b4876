/*
 * Runs one of several deferred UI steps for the AI assistant fragment, chosen by kind and posted
 * on the fragment's main handler or on a view. The steps chain together: the reset step clears the
 * chat and posts the greeting step 200 ms later. The greeting step then posts an AiScrollRunnable,
 * which animates the new message and re-enables the buttons. The fragment's messages list is
 * shared state: steps change it and hand the adapter copies of it.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.evvelia.ContextShare;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.databinding.FragmentAiAssistantBinding;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class AiAssistantTask implements Runnable {
    /**
     * Selects the step in run(). Every value above 3 other than 4 falls to the reset step.
     */
    public final int kind;

    public AiAssistantTask(AIAssistantFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final AIAssistantFragment fragment;

    @Override
    public final void run() {
        switch (kind) {
            // Re-enables send. AiButtonClickListener posts this one second after a send click
            // disables it.
            case 0: {
                ((FragmentAiAssistantBinding) fragment.getBinding()).buttonSend.setEnabled(true);
                break;
            }
            case 1: {
                View input = ((FragmentAiAssistantBinding) fragment.getBinding()).inputMessage;
                input.getClass();
                {
                    // Hiding the soft keyboard needs the input view's window token. Any failure
                    // from the service lookup or the cast is swallowed, so the step then does
                    // nothing.
                    Context ctx = ContextShare.getCurrentContext();
                    try {
                        Object systemService = ctx.getSystemService("input_method");
                        systemService.getClass();
                        ((InputMethodManager) systemService).hideSoftInputFromWindow(input.getWindowToken(), 0);
                    } catch (Exception unused) {
                    }
                }
                break;
            }
            case 2: {
                AIAssistantFragment f = fragment;
                {
                    {
                        Context safeCtx = f.getContext();
                        ArrayList<ChatMessage> list = f.messages;
                        // Without a context, getString cannot be used. In that case the greeting
                        // is skipped entirely, and the buttons are not touched.
                        if (safeCtx != null) {
                            String string = f.getString(R.string.hello_ai_assistant);
                            string.getClass();
                            list.add(new ChatMessage.Ai(string));
                            ListAdapter listAdapter = f.chatAdapter;
                            if (listAdapter != null) {
                                // A fresh copy is submitted because ListAdapter skips diffing when
                                // it is given the same list instance it already holds.
                                listAdapter.submitList(CollectionsKt.toList(list));
                            }
                            f.scrollToBottom();
                            // Index of the greeting just added. If the list was empty before, this
                            // is 0.
                            int latestIdx = CollectionsKt.getLastIndex(list);
                            ((FragmentAiAssistantBinding) f.getBinding()).buttonAdd.setEnabled(false);
                            ((FragmentAiAssistantBinding) f.getBinding()).buttonSend.setEnabled(false);
                            // The buttons stay disabled until this delayed runnable has animated
                            // the greeting at that index and its completion turns them back on.
                            f.mainHandler.postDelayed(new AiScrollRunnable(f, latestIdx,1), 100L);
                        }
                    }
                }
                break;
            }
            case 3: {
                AIAssistantFragment fragment2 = fragment;
                {
                    RecyclerView recyclerView = ((FragmentAiAssistantBinding) fragment2.getBinding()).recyclerView;
                    recyclerView.getClass();
                    // A scroll during a layout pass is deferred by re-posting to the RecyclerView,
                    // which later goes through scrollToBottom.
                    if (recyclerView.isComputingLayout()) {
                        AIAssistantFragment f2 = fragment2;
                        recyclerView.post(new AiAssistantTask(f2,4));
                    } else {
                        int size = fragment2.messages.size();
                        Number sizeMinusOne = size;
                        // An empty list gives no target. Otherwise the last index is used, so 5
                        // messages scroll to position 4.
                        if (size <= 0) {
                            sizeMinusOne = null;
                        }
                        if (sizeMinusOne != null) {
                            recyclerView.smoothScrollToPosition(sizeMinusOne.intValue() - 1);
                        }
                    }
                    break;
                }
            }
            case 4: {
                fragment.scrollToBottom();
                break;
            }
            default: {
                AIAssistantFragment f = fragment;
                {
                    {
                        // Reset clears the list and gives the adapter an empty list before posting
                        // the greeting, so the greeting appears as the only message.
                        f.messages.clear();
                        ListAdapter listAdapter = f.chatAdapter;
                        if (listAdapter != null) {
                            listAdapter.submitList(EmptyList.INSTANCE);
                        }
                        f.mainHandler.postDelayed(new AiAssistantTask(f,2), 200L);
                    }
                }
                break;
            }
        }
    }
}
