package com.bridatro.maps.gpslocation.apps.ui.fragments.videos

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.github.cyvirel.base.adapter.CommonAdapter
import com.github.cyvirel.base.adapter.createCommonAdapter
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.pirimap.data.navigation.ActionDispatcher
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.Video
import com.bridatro.maps.gpslocation.apps.data.repository.VideoRepository
import com.bridatro.maps.gpslocation.apps.databinding.FragmentVideosBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemRadarVideoBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Lists videos by category. Tapping an item opens the detail screen.
 */
class VideosFragment : CommonFragment<FragmentVideosBinding>(FragmentVideosBinding::inflate) {

    private val repository by lazy { VideoRepository() }
    private var adapter: CommonAdapter<*>? = null
    private var loadJob: Job? = null
    private var categoryIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = binding.recyclerView.createCommonAdapter<Video, ItemRadarVideoBinding>(
            viewBindingCommon = ItemRadarVideoBinding::inflate,
        ) { _, data, _, _ ->
            val args = Bundle().apply { putSerializable("video", data) }
            findNavController().navigate(R.id.videosDetailFragment, args)
        }

        // Обработчики нажатий на кнопки категорий
        binding.btnAll.setTouchClickListener({ selectCategory("all") }, "radar_videos_all")
        binding.btnInteresting.setTouchClickListener({ selectCategory("interesting") }, "radar_videos_interesting")
        // The category keys differ from the button names: "lessons" for mistakes and "proper" for
        // driving skills. They must match the checks in selectCategory.
        binding.btnMistakes.setTouchClickListener({ selectCategory("lessons") }, "radar_videos_mistakes")
        binding.btnDrivingSkills.setTouchClickListener({ selectCategory("proper") }, "radar_videos_driving_skills")

        // Установим начальное состояние текстовых вью
        binding.tvAll.isSelected = true
        binding.tvInteresting.isSelected = true
        binding.tvMistakes.isSelected = true
        binding.tvDrivingSkills.isSelected = true

        // Загрузим первую категорию по умолчанию или восстановленную
        val savedCategory = arguments?.getString("selected_category") ?: "all"
        selectCategory(savedCategory)
    }

    private fun selectCategory(category: String) {
        // Сохраним текущую выбранную категорию в arguments
        if (arguments == null) {
            // The fragment may have been created without arguments.
            arguments = Bundle()
        }
        // Stored in arguments so the choice outlives the view, which is rebuilt on return from the
        // detail screen.
        arguments?.putString("selected_category", category)

        // Обновление состояния кнопок и линий
        binding.btnAll.setImageResource(if (category == "all") R.drawable.btn_video_all_active else R.drawable.btn_video_all_inactive)
        binding.lineAll.setImageResource(if (category == "all") R.drawable.video_select_line else R.drawable.video_unselect_line)
        binding.btnInteresting.setImageResource(if (category == "interesting") R.drawable.btn_video_interesting_active else R.drawable.btn_video_interesting_inactive)
        binding.lineInteresting.setImageResource(if (category == "interesting") R.drawable.video_select_line else R.drawable.video_unselect_line)
        binding.btnMistakes.setImageResource(if (category == "lessons") R.drawable.btn_video_lesson_active else R.drawable.btn_video_lesson_inactive)
        binding.lineMistakes.setImageResource(if (category == "lessons") R.drawable.video_select_line else R.drawable.video_unselect_line)
        binding.btnDrivingSkills.setImageResource(if (category == "proper") R.drawable.btn_video_driveing_active else R.drawable.btn_video_driveing_inactive)
        binding.lineDrivingSkills.setImageResource(if (category == "proper") R.drawable.video_select_line else R.drawable.video_unselect_line)

        // Загрузка данных
        loadJob?.cancel()
        
        // Tied to the view lifecycle, so the load is cancelled when the view is destroyed.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val dispatcher = ActionDispatcher(this@VideosFragment, 14)
            repository.loadVideos(category, dispatcher)
        }
    }
}
