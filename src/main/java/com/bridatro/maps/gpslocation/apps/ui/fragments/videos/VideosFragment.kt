/*
 * Lists videos by category in a RecyclerView and opens a tapped one in the detail screen. Each of
 * the four category buttons calls selectCategory. That method stores the key in the fragment's
 * arguments, swaps active and inactive images, cancels any running load and starts a new one from
 * VideoRepository. The repository reports states to showVideos, which toggles the progress view
 * and fills the adapter. bindVideo fills each row and wires its tap to openVideo, which navigates
 * with the Video as a serializable "video" argument.
 */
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.cyvirel.utils.utilities.NavigationUtils
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.Video
import com.bridatro.maps.gpslocation.apps.data.repository.VideoRepository
import com.bridatro.maps.gpslocation.apps.databinding.FragmentVideosBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemRadarVideoBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideosFragment : CommonFragment<FragmentVideosBinding>(FragmentVideosBinding::inflate) {

    /**
     * Created on first use, and kept for the fragment's life rather than the view's.
     */
    private val repository by lazy { VideoRepository() }
    var adapter: CommonAdapter<Video, ItemRadarVideoBinding>? = null
    /**
     * Holds the current category load, so a newer selection can cancel it.
     */
    private var loadJob: Job? = null
    // counts the video taps (every third goes through the menu-click gate)
    var categoryIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The row binder only delegates to bindVideo; the third lambda parameter is ignored.
        adapter = binding.recyclerView.createCommonAdapter<Video, ItemRadarVideoBinding>(
            ItemRadarVideoBinding::inflate,
            { row, video, _ -> bindVideo(row, video) },
        )

        // Обработчики нажатий на кнопки категорий
        binding.btnAll.setTouchClickListener({ selectCategory("all") }, "radar_videos_all")
        binding.btnInteresting.setTouchClickListener({ selectCategory("interesting") }, "radar_videos_interesting")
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
            // Arguments may be absent when the fragment was created without a bundle, and
            // putString needs a bundle to write into.
            arguments = Bundle()
        }
        arguments?.putString("selected_category", category)

        // Обновление состояния кнопок и линий
        binding.btnAll.setImageResource(if (category == "all") R.drawable.btn_video_all_active else R.drawable.btn_video_all_inactive)
        binding.lineAll.setImageResource(if (category == "all") R.drawable.video_select_line else R.drawable.video_unselect_line)
        binding.btnInteresting.setImageResource(if (category == "interesting") R.drawable.btn_video_interesting_active else R.drawable.btn_video_interesting_inactive)
        binding.lineInteresting.setImageResource(if (category == "interesting") R.drawable.video_select_line else R.drawable.video_unselect_line)
        // The buttons use different keys than their names suggest: btnMistakes sends "lessons" and
        // btnDrivingSkills sends "proper".
        binding.btnMistakes.setImageResource(if (category == "lessons") R.drawable.btn_video_lesson_active else R.drawable.btn_video_lesson_inactive)
        binding.lineMistakes.setImageResource(if (category == "lessons") R.drawable.video_select_line else R.drawable.video_unselect_line)
        binding.btnDrivingSkills.setImageResource(if (category == "proper") R.drawable.btn_video_driveing_active else R.drawable.btn_video_driveing_inactive)
        binding.lineDrivingSkills.setImageResource(if (category == "proper") R.drawable.video_select_line else R.drawable.video_unselect_line)

        // Загрузка данных
        loadJob?.cancel()
        
        // Runs in the view lifecycle scope, so the load is cancelled with the view, and cancelling
        // the previous job above keeps an older category's result from overwriting the new one.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // The callback may fire several times per load, once for each Resource state.
            repository.loadVideos(category) { state -> showVideos(state) }
        }
    }

    /** A video row (t.java case 9): title, a frame of the video as its picture; a tap opens it. */
    private fun bindVideo(row: ItemRadarVideoBinding, video: Video) {
        row.videoTitleText.text = video.name
        row.videoDurationText.visibility = View.GONE
        // Glide's frame option takes microseconds, so the thumbnail is the frame two seconds
        // (2,000,000 µs) into the video, cropped to fill the image.
        Glide.with(row.thumbnailImage).load(video.videoUrl).apply(RequestOptions().frame(2000000L).centerCrop()).into(row.thumbnailImage)
        row.root.setTouchClickListener({ openVideo(video) })
    }

    /** A video tap (MultiActionClickListener case 8): every third goes through the menu-click gate, the rest open at once. */
    private fun openVideo(video: Video) {
        // The counter is never reset, so it keeps counting across category changes.
        categoryIndex++
        val open = { NavigationUtils.navigateSafely(navController, R.id.videosDetailFragment, Bundle().apply { putSerializable("video", video) }) }
        // Taps 3, 6, 9 and so on wait for CommonMenuClick.whenContextReady before navigating; the
        // others navigate at once.
        if (categoryIndex % 3 == 0) CommonMenuClick.whenContextReady { open() } else open()
    }

    /** The category's videos (ActionDispatcher case 14): progress while loading, then the list. */
    private fun showVideos(state: Resource<List<Video>>) {
        // Success with null data and Error both leave an empty list, so old rows never stay
        // visible after a failed load.
        when (state) {
            is Resource.Loading -> binding.videosProgress.visibility = View.VISIBLE
            is Resource.Success -> {
                binding.videosProgress.visibility = View.GONE
                adapter?.updateItems(state.data ?: emptyList())
            }
            is Resource.Error -> {
                binding.videosProgress.visibility = View.GONE
                adapter?.updateItems(emptyList())
            }
        }
    }
}
