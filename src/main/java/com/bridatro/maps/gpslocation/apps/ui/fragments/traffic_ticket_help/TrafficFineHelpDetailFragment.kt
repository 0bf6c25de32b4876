package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.github.cyvirel.base.adapter.CommonAdapter
import com.github.cyvirel.base.adapter.createCommonAdapter
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.data.repository.TrafficFineHelpDetailRepository
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficFineHelpDetailBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficFineHelpDetailBinding
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper

class TrafficFineHelpDetailFragment :
    CommonFragment<FragmentTrafficFineHelpDetailBinding>(
        FragmentTrafficFineHelpDetailBinding::inflate,
    ) {
    private val repository by lazy { TrafficFineHelpDetailRepository() }
    private var adapter: CommonAdapter? = null
    private var selectedLanguage: String? = null
    private var countryId: Int = 0
    private var cityId: Int = 0
    private var items: List<TrafficFineHelpDetailResponse.TrafficFineHelp?>? = null
    private var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onDestroyView() {
        // Removes the language icon that the item binder adds to the shared toolbar, so it does
        // not remain on other screens.
        ToolbarHelper.removeRightIconButton("traffic_fine_help_detail_language")
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEventWithoutParams(
            context = ContextShare.getCurrentContext(),
            eventName = "app_traffic_fine_help_detail_screen_seen",
        )
        adapter =
            binding.recyclerView.createCommonAdapter(
                inflate = ItemTrafficFineHelpDetailBinding::inflate,
                binder = { data, isSelected ->
                    inflateCurrentPos()?.let { itemBinding ->
                        ToolbarHelper.setupRightIconForContent(
                            binding = itemBinding,
                            item = data,
                            context = ContextShare.getCurrentContext(),
                            targetFragment = this@TrafficFineHelpDetailFragment,
                            currentLang = selectedLanguage,
                            onFlagClick = { selectedLanguage = it },
                            onFragmentStatusBarApply = {
                                applyFragmentStatusBar(this@TrafficFineHelpDetailFragment, ScreenType.SHOW, IconType.LIGHT)
                                applyFragmentNavigationBar(this@TrafficFineHelpDetailFragment, ScreenType.SHOW, IconType.LIGHT)
                            },
                        )
                        // Each item fills the whole list area, so only one page shows at a time.
                        itemBinding.root.layoutParams =
                            itemBinding.root.layoutParams.apply {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                height = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                        ToolbarHelper.raiseAndDetectForView(itemBinding.root)
                        itemBinding.verticalSeekBar.setOnSeekBarChangeListener(
                            object : android.widget.SeekBar.OnSeekBarChangeListener {
                                override fun onProgressChanged(
                                    seekBar: android.widget.SeekBar?,
                                    progress: Int,
                                    fromUser: Boolean,
                                ) {
                                    // Max value'yu al
                                    val maxValue = seekBar?.max ?: 3

                                    // Only user drags swap the image while moving;
                                    // onStopTrackingTouch sets it again from the final position.
                                    if (fromUser) {
                                        itemBinding.imageView.setImageResource(
                                            if (progress > maxValue / 2) data.item?.redImage?.toInt() ?: 0
                                            else data.item?.greenImage?.toInt() ?: 0,
                                        )
                                    }
                                }

                                override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                                }

                                override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                                    val maxValue = seekBar?.max ?: 3
                                    val currentProgress = seekBar?.progress ?: 0
                                    itemBinding.imageView.setImageResource(
                                        if (currentProgress > maxValue / 2) data.item?.redImage?.toInt() ?: 0
                                        else data.item?.greenImage?.toInt() ?: 0,
                                    )
                                }
                            },
                        )
                    }
                },
            )
        // Each new view starts with no chosen language; flag taps in the item binder set it.
        selectedLanguage = null
        // Bundle.getInt returns 0 for a missing key, so the fallback only applies when there are
        // no arguments at all.
        countryId = arguments?.getInt("country_id") ?: 0
        cityId = arguments?.getInt("city_id") ?: 0
        val title = arguments?.getString("title") ?: ""
        ToolbarHelper.setTitle(title)
        repository.getByContentLanguageCodes(
            countryId = countryId,
            cityId = cityId,
            onSuccess = {
                items = it?.item?.contentLanguages?.mapNotNull { cl ->
                    cl?.list?.map { list ->
                        TrafficFineHelpDetailResponse.TrafficFineHelp(
                            item = list,
                            contentLanguage = TrafficFineHelpDetailResponse.ContentLanguage(code = cl.code, name = cl.name),
                        )
                    }
                }?.flatten() ?: emptyList()
                adapter?.dataList = items
                dataLoaded = true
            },
        )
        // If onSuccess has not run within 300 ms, for example on failure or a slow reply, the
        // screen closes itself. A later success then only fills a screen that is already gone.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!dataLoaded) {
                safePopBackStack()
            }
        }, 300)
    }
}
