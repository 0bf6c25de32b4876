/*
 * Starts the typing animation for one chat message, at the adapter position held in y. Its
 * completion re-enables the add and send buttons. AiAssistantTask posts it after adding the
 * greeting. Both kinds behave the same and differ only in the kind handed to
 * AiEnableButtonsFunction, whose cases are identical.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai;

public final class AiScrollRunnable implements Runnable {
    public final int kind;

    public AiScrollRunnable(AIAssistantFragment fragment, int y, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.y = y;
    }

    public final AIAssistantFragment fragment;
    /**
     * Adapter position of the message to animate, such as 0 for a greeting added to an empty list.
     */
    public final int y;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AIAssistantFragment fragment2 = fragment;
                {
                    int y = this.y;
                    {
                        {
                            ChatAdapter chatAdapter = fragment2.chatAdapter;
                            // With no adapter, neither the animation nor its completion runs, so
                            // the buttons stay disabled.
                            if (chatAdapter != null) {
                                chatAdapter.animateText(y, new AiEnableButtonsFunction(fragment2,0));
                            }
                            break;
                        }
                    }
                }
            }
            default: {
                {
                    AIAssistantFragment fragment2 = fragment;
                    {
                        int y = this.y;
                        {
                            {
                                ChatAdapter chatAdapter = fragment2.chatAdapter;
                                if (chatAdapter != null) {
                                    chatAdapter.animateText(y, new AiEnableButtonsFunction(fragment2,1));
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
