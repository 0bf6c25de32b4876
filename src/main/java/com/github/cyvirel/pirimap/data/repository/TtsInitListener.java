package com.github.cyvirel.pirimap.data.repository;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Sets ttsReady once, after a successful engine init whose default-locale language is usable;
 * failed init leaves it unchanged.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            TextToSpeech textToSpeech = MapRepository.textToSpeech;
            Integer languageResult = textToSpeech != null ? textToSpeech.setLanguage(Locale.getDefault()) : null;
            // -1: language data missing, -2: language not supported
            if ((languageResult == null || languageResult.intValue() != -1) && (languageResult == null || languageResult.intValue() != -2)) {
                MapRepository.ttsReady = true;
            }
        } else {
            MapRepository repository = MapRepository.INSTANCE;
        }
    }
}
