/*
 * Stores the voice models that a JsonCallback request returns. Entries with a blank modelName are
 * dropped, the rest are copied with type set to "custom", and the list is saved as JSON under
 * "adh_ai_custom_voice_models" in LocalDatabase.
 */
package com.github.ai

import android.util.Log
import com.github.cyvirel.json_api.interfaces.JsonCallback
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.ai.model.CoverVoiceModel

private class RefreshCustomModelsCallback : JsonCallback<CoverVoiceModel> {
    override fun onSuccess(data: List<CoverVoiceModel>) {
        val customModels = data
            .filter { it.modelName.isNotBlank() }
            .map { model -> model.copy(type = "custom") }
        // An empty result still writes, replacing the stored entry with an empty JSON array.
        LocalDatabase.putString(AIMusicManager.gson.toJson(customModels), "adh_ai_custom_voice_models")
    }

    override fun onError(message: String) {
        Log.e("AIMusicManager", "refreshCustomModels failed: $message", null)
    }

    override fun onLoading() {
    }
}
