/*
 * Re-enables the add-photo and send buttons of the assistant fragment and returns Unit.
 * AiScrollRunnable passes it to ChatAdapter.animateText as the no-argument completion function.
 * Every kind does the same thing.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai;

import com.bridatro.maps.gpslocation.apps.databinding.FragmentAiAssistantBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AiEnableButtonsFunction implements Function0 {
    public final int kind;

    public AiEnableButtonsFunction(AIAssistantFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final AIAssistantFragment fragment;

    @Override
    public final Object invoke() {
        // The three cases are identical, so the kind value never changes the outcome.
        switch (kind) {
            case 0: {
                {
                    ((FragmentAiAssistantBinding) fragment.getBinding()).buttonAdd.setEnabled(true);
                    ((FragmentAiAssistantBinding) fragment.getBinding()).buttonSend.setEnabled(true);
                    break;
                }
            }
            case 1: {
                {
                    ((FragmentAiAssistantBinding) fragment.getBinding()).buttonAdd.setEnabled(true);
                    ((FragmentAiAssistantBinding) fragment.getBinding()).buttonSend.setEnabled(true);
                    break;
                }
            }
            default: {
                {
                    ((FragmentAiAssistantBinding) fragment.getBinding()).buttonAdd.setEnabled(true);
                    ((FragmentAiAssistantBinding) fragment.getBinding()).buttonSend.setEnabled(true);
                    break;
                }
            }
        }
        // Unit is returned because Function0 must produce a value.
        return Unit.INSTANCE;
    }
}
