/*
 * Toggles spoken guidance from a switch. Turning it off stops any speech in progress, and the new
 * state is stored in MapRepository's shared flag in both directions.
 */
package com.github.cyvirel.pirimap;

import android.speech.tts.TextToSpeech;
import android.widget.CompoundButton;

import com.github.cyvirel.pirimap.data.repository.MapRepository;

public final class TtsMuteCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        compoundButton.getClass();
        if (!checked) {
            TextToSpeech textToSpeech = MapRepository.textToSpeech;
            if (textToSpeech != null) {
                textToSpeech.stop();
            }
        }
        MapRepository.voiceGuidanceEnabled = checked;
    }
}
