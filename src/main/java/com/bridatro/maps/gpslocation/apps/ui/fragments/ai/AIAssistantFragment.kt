package com.bridatro.maps.gpslocation.apps.ui.fragments.ai

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.layout.getNavigationBarHeight
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.on_resume.OnResumeController
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.utilities.applyKeyboardInset
import com.github.ai.ThreadManager
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.FragmentAiAssistantBinding
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Chat screen. It keeps the message list in memory, lets the user attach one camera or gallery
 * image (cropped square) to the next message, and restores the unsent input text from config
 * storage.
 */
class AIAssistantFragment : CommonFragment<FragmentAiAssistantBinding>(FragmentAiAssistantBinding::inflate) {
    private val messages: MutableList<ChatMessage> =mutableListOf()
    private lateinit var sessionId: String
    private var chatAdapter: ChatAdapter? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var addPhotoExpanded = false
    /**
     * Image that goes with the next sent message. The camera path sets it before capture, a
     * successful crop replaces it with the cropped file, and sendMessage clears it.
     */
    private var pendingImageUri: Uri? = null
    private var pendingIndex: Int = 0

    /**
     * Each call flips the state. Opening fades in the camera button and then the gallery button.
     * Closing runs in reverse order and hides the views only after both fades end.
     */
    private fun toggleAddPhotoMenu() {
        addPhotoExpanded = !addPhotoExpanded
        binding.run {
            if (addPhotoExpanded) {
                addPhotoLayout.visibility = View.VISIBLE
                buttonAddPhoto.apply { alpha = 0f; translationY = 16f; visibility = View.VISIBLE }
                buttonChooseFromGallery.apply { alpha = 0f; translationY = 16f; visibility = View.VISIBLE }
                buttonAddPhoto.setOnClickListener { openCamera() }
                buttonChooseFromGallery.setOnClickListener { openGallery() }
                buttonAddPhoto.animate().alpha(1f).translationY(0f).setDuration(160L)
                    .withEndAction {
                        buttonChooseFromGallery.animate().alpha(1f).translationY(0f).setDuration(160L).start()
                    }.start()
            } else {
                buttonChooseFromGallery.animate().alpha(0f).translationY(16f).setDuration(140L).withEndAction {
                    buttonAddPhoto.animate().alpha(0f).translationY(16f).setDuration(140L).withEndAction {
                        buttonAddPhoto.visibility = View.GONE
                        buttonChooseFromGallery.visibility = View.GONE
                        addPhotoLayout.visibility = View.GONE
                    }.start()
                }.start()
            }
        }
    }

    private fun openGallery() {
        galleryLauncher.launch("image/*")
    }

    private fun openCamera() {
        // The name is fixed, so each capture overwrites the previous photo in the cache dir.
        val photoFile = File(requireContext().cacheDir, "photo.jpg")
        // The authority must match a FileProvider declared as "<packageName>.provider", or
        // getUriForFile throws.
        val photoUri = FileProvider.getUriForFile(
            ContextShare.getCurrentContext(),
            "${ContextShare.getCurrentContext().packageName}.provider",
            photoFile
        )
        // Stored before launch because TakePicture reports only success, not the URI it wrote to.
        pendingImageUri = photoUri
        OnResumeController.pendingResume = true
        cameraLauncher.launch(photoUri)
    }

    /**
     * A null uri, as when the picker is dismissed, leaves the pending image unchanged.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            pendingImageUri = it
            OnResumeController.pendingResume = true
            startCrop(it)
        }
    }

    /**
     * Only a successful capture goes on to cropping.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            pendingImageUri?.let {
                OnResumeController.pendingResume = true
                startCrop(it)
            }
        }
    }

    /**
     * Only RESULT_OK with a UCrop output replaces pendingImageUri. On cancel, the uncropped source
     * URI stays attached.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            result.data?.let { data -> UCrop.getOutput(data)?.let { pendingImageUri = it } }
        }
    }

    private fun startCrop(uri: Uri) {
        try {
            val context = ContextShare.getCurrentContext()
            // A timestamped name keeps successive crops from overwriting each other.
            val destinationFile = File(context.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
            val destinationUri = Uri.fromFile(destinationFile)
            val options = com.yalantis.ucrop.UCrop.Options().apply {
                setToolbarColor(context.getColor(R.color.background))
                setStatusBarLight(false)
                setNavigationBarLight(false)
                setActiveControlsWidgetColor(context.getColor(R.color.white))
                setToolbarWidgetColor(context.getColor(R.color.white))
                setActiveControlsWidgetColor(context.getColor(R.color.white))
                setToolbarTitle(getString(R.string.edit_image))
                setRootViewBackgroundColor(context.getColor(R.color.background))
            }
            // Output is forced to a 1:1 ratio and at most 1080x1080 pixels.
            val intent = UCrop.of(uri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(1080, 1080)
                .withOptions(options)
                .getIntent(context)
            OnResumeController.pendingResume = true
            cropLauncher.launch(intent)
        } catch (e: Exception) {
        }
    }



    private fun enableButtons(enable: Boolean) {
        binding.apply {
            buttonSend.isEnabled = enable
            buttonAdd.isEnabled = enable
        }
    }

    /**
     * Text is trimmed. Blank or whitespace-only input sends nothing, even when an image is
     * pending.
     */
    private fun sendMessage() {
        val text = binding.inputMessage.text.toString().trim()
        if (text.isEmpty()) return
        val imageUri = pendingImageUri
        messages.add(if (imageUri != null) ChatMessage.UserWithImage(text, imageUri) else ChatMessage.User(text))
        pendingImageUri = null
        // A copy is submitted because ListAdapter ignores a list that is the same instance as the
        // one it already holds.
        chatAdapter?.submitList(messages.toList())
        binding.inputMessage.text = ""
        scrollToBottom()
    }




    /**
     * Posted so the scroll runs after the current layout pass.
     */
    private fun scrollToBottom() {
        binding.recyclerView.post {
            // Scroll to the bottom of the list
            val position = chatAdapter?.itemCount?.minus(1) ?: 0

            // With no adapter or an empty list, position is 0 or -1 and nothing scrolls. A single
            // item (position 0) is also not scrolled to.
            if (position > 0) {
                binding.recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(this@AIAssistantFragment, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this@AIAssistantFragment, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEventWithoutParams(ContextShare.getCurrentContext(), "app_ai_assistant_screen_seen")
        // A new thread id is made each time the view is created, so a recreated view starts a new
        // session.
        sessionId = ThreadManager.generateThreadId()
        binding.inputLayout.applyKeyboardInset(getNavigationBarHeight())
        binding.buttonSend.setTouchClickListener({
            sendMessage()
        }, null)
        binding.buttonAdd.setTouchClickListener({
            toggleAddPhotoMenu()
        }, null)
        binding.root.post {
            scrollToBottom()
        }
        // The first two callbacks do nothing here. The third lets the adapter enable or disable
        // the send and add buttons.
        chatAdapter = ChatAdapter({}, { }, {enableButtons(it)})
        binding.recyclerView.adapter = chatAdapter
        binding.apply {
            inputMessage.apply {
                // Restores the draft saved by the watcher below. The null default leaves the field
                // empty.
                text = LocalDatabase.get("ai_last_input", DefaultValue.NullDefault, PreferenceType.Config) as CharSequence?
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    // Every change persists the whole current text, including the clear after
                    // sending.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        LocalDatabase.putConfig(s.toString(), "ai_last_input")
                    }
                    override fun afterTextChanged(s: Editable?) {}
                })
            }
        }
    }
}
