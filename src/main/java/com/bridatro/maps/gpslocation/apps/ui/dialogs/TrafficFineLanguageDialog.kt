/*
 * Lists the given language names with one marked as selected; tapping a row moves the mark, and
 * Continue passes selectedLanguage to languageListener before dismissing.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.base.adapter.createCommonAdapter
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.bridatro.maps.gpslocation.apps.databinding.DialogTrafficFineLanguageBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficFineLanguageBinding
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficFineHelpCallback

class TrafficFineLanguageDialog(
    activity: FragmentActivity,
    val languages: List<String>,
    var selectedLanguage: String,
    val languageListener: TrafficFineHelpCallback,
) : CommonDialog<DialogTrafficFineLanguageBinding>(activity, DialogTrafficFineLanguageBinding::inflate) {

    companion object {
        const val DEFAULT_CODE = 0
    }
    override fun statusBarIconType(): IconType = IconType.DARK
    override fun navigationBarIconType(): IconType = IconType.DARK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Rows are matched to selectedLanguage by string equality, so if it is not in languages no
        // row is marked and Continue passes it on unchanged; duplicate names would be marked
        // together.
        binding.recyclerViewLanguages.createCommonAdapter(
            bindingInflater = ItemTrafficFineLanguageBinding::inflate,
            onBind = { view, _, position ->
                view.textView.text = languages[position]
                view.select.isSelected = selectedLanguage == languages[position]

                view.root.setTouchClickListener {
                    selectedLanguage = languages[position]
                    // Rebinding every row is what clears the mark on the earlier choice: picking
                    // "B" after "A" re-runs onBind for both rows.
                    binding.recyclerViewLanguages.adapter?.notifyDataSetChanged()
                }


            },
            items = languages,
        )

        binding.buttonContinue.setOnClickListener {
            languageListener.invoke(selectedLanguage)
            // The listener runs first, while the dialog is still showing.
            dismiss()
        }
    }
}
