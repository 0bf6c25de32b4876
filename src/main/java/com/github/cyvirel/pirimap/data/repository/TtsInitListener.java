/*
 * Marks MapRepository's speech engine as ready once TextToSpeech initialization reports success
 * and the device's default locale is set as the speech language.
 */
package com.github.cyvirel.pirimap.data.repository;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            TextToSpeech textToSpeech = MapRepository.textToSpeech;
            Integer languageResult = textToSpeech != null ? textToSpeech.setLanguage(Locale.getDefault()) : null;
            // The flag is set when the language result is neither missing data nor not supported;
            // a failed status leaves ttsReady unchanged, because this listener never clears it.
            if ((languageResult == null || languageResult.intValue() != TextToSpeech.LANG_MISSING_DATA) && (languageResult == null || languageResult.intValue() != TextToSpeech.LANG_NOT_SUPPORTED)) {
                MapRepository.ttsReady = true;
            }
        }
    }
}
