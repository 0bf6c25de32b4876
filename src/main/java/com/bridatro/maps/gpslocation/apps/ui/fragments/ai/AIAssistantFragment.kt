/*
 * Runs a chat screen with an AI assistant: the user types text, can attach a camera or gallery
 * photo that is first cropped to a square, and sends it after a credit check. Events from a send
 * come back through onAiEvent, which edits the messages list in place and hands a copy to
 * ChatAdapter to draw. sessionId carries the thread id from one reply to the next send.
 * pendingImageUri carries the chosen image until a send takes it. The typed draft is kept under
 * "ai_last_input" and restored when the view is created, and AI rows can be reported to a
 * database.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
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
import com.github.ai.AIChatManager
import com.github.ai.AICreditsManager
import com.github.ai.RemainingCreditsCallback
import com.github.ai.ReportMessage
import com.github.ai.ThreadManager
import com.github.ai.model.AIEvent
import com.github.ai.model.AIMessageContent
import com.github.ai.model.ReportedMessage
import com.github.ai.model.SuccessProvider
import com.github.ai.util.AIClientUtil
import com.github.cyvirel.utils.DeviceIdGenerator
import com.github.cyvirel.utils.extensions.showToastThrottled
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.FragmentAiAssistantBinding
import com.yalantis.ucrop.UCrop
import java.io.File

class AIAssistantFragment : CommonFragment<FragmentAiAssistantBinding>(FragmentAiAssistantBinding::inflate) {
    /**
     * The conversation on screen; it is changed in place, and every change is passed to the
     * adapter as a fresh copy.
     */
    @JvmField val messages: ArrayList<ChatMessage> = arrayListOf()
    /**
     * Thread id for the next send: a new one from ThreadManager when the view is created, then the
     * thread id of each successful reply.
     */
    lateinit var sessionId: String
    @JvmField var chatAdapter: ChatAdapter? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Whether the camera and gallery buttons are shown; each toggleAddPhotoMenu call flips it.
     */
    private var addPhotoExpanded = false
    /**
     * Image that goes with the next sent message. The camera path sets it after a successful
     * capture, a successful crop replaces it with the cropped file, and sendMessage clears it.
     */
    @JvmField var pendingImageUri: Uri? = null
    /**
     * The FileProvider uri the camera writes into; the TakePicture callback only gets a success
     * flag, so it reads the file from here.
     */
    private var cameraImageUri: Uri? = null

    /**
     * Chat credits as last reported: by the credit check before a send (Credit) and after each reply
     * (CreditUpdated). 0 until one arrives, so a refused send on a fresh screen also offers premium.
     */
    private var credits: Int = 0
    private var pendingIndex: Int = 0

    /**
     * Expanding starts both buttons transparent and 16px lower, fades add-photo in over 160 ms and
     * then gallery; collapsing reverses that order at 140 ms each and hides the views only after
     * both fades end.
     */
    fun toggleAddPhotoMenu() {
        addPhotoExpanded = !addPhotoExpanded
        binding.run {
            if (addPhotoExpanded) {
                addPhotoLayout.visibility = View.VISIBLE
                buttonAddPhoto.apply { alpha = 0f; translationY = 16f; visibility = View.VISIBLE }
                buttonChooseFromGallery.apply { alpha = 0f; translationY = 16f; visibility = View.VISIBLE }
                // The click listeners are set again on every expansion, not once when the view is
                // created.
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
        // Every capture writes the same cache file, so a new photo replaces the previous one.
        val photoFile = File(requireContext().cacheDir, "photo.jpg")
        // The authority is the package name plus ".provider"; FileProvider throws unless a
        // provider with that authority and a matching path is declared.
        val photoUri = FileProvider.getUriForFile(
            ContextShare.getCurrentContext(),
            "${ContextShare.getCurrentContext().packageName}.provider",
            photoFile
        )
        cameraImageUri = photoUri
        // pendingResume is set before each outside screen this fragment opens: camera, crop, and
        // the crop that follows a gallery pick.
        OnResumeController.pendingResume = true
        cameraLauncher.launch(photoUri)
    }

    /**
     * The launchers are property initializers because registerForActivityResult must be called
     * before the fragment is created. GetContent gives null when the user backs out, and then
     * nothing changes.
     */
    @JvmField val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            pendingImageUri = it
            OnResumeController.pendingResume = true
            startCrop(it)
        }
    }

    /**
     * On a failed or cancelled capture, pendingImageUri keeps whatever it held before.
     */
    @JvmField val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            cameraImageUri?.let {
                pendingImageUri = it
                OnResumeController.pendingResume = true
                startCrop(it)
            }
        }
    }

    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { AiImageResultCallback(this, 2).onActivityResult(it) }

    /**
     * Each crop goes to a new cache file named by the current time, so earlier crops are not
     * overwritten; the crop is fixed at 1:1 and the result is at most 1080 by 1080 pixels.
     */
    fun startCrop(uri: Uri) {
        try {
            val context = ContextShare.getCurrentContext()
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



    /**
     * Handed to ChatAdapter as its third constructor argument; turns Send and the attach button on
     * or off together.
     */
    private fun enableButtons(enable: Boolean) {
        binding.apply {
            buttonSend.isEnabled = enable
            buttonAdd.isEnabled = enable
        }
    }

    /**
     * The send (the full flow of AiButtonClickListener kind 1): blank text only shows a toast.
     * Otherwise the CHAT credits are fetched first; with at least one, the user's row and a Loading
     * row are added and the message (with the pending image, if any) goes to "radar-assistant";
     * with none, an error row says so. Send stays disabled for one second against repeated taps.
     */
    private fun sendMessage() {
        binding.buttonSend.isEnabled = false
        mainHandler.postDelayed(AiAssistantTask(this, 0), 1000L)
        // The text is read once here, and the later callbacks use this copy even if the box
        // changes meanwhile.
        val text = binding.inputMessage.text.toString()
        if (text.isBlank()) {
            if (isAdded && !isDetached) {
                try {
                    ContextShare.getCurrentContext().showToastThrottled(getString(R.string.enter_your_text))
                } catch (e: Exception) {
                }
            }
            binding.buttonSend.isEnabled = true
            return
        }
        val content = AIMessageContent(text)
        val images = pendingImageUri?.let { listOf(it) } ?: emptyList()
        // The thread id is taken at tap time, so a reply that changes sessionId afterwards does
        // not affect this send.
        val threadId = sessionId
        val onMessageGenerated: (AIEvent) -> Unit = { event -> onAiEvent(event, text) }
        // onAiEvent ignores Loading, so nothing appears in the list until the credit check
        // answers.
        onMessageGenerated(AIEvent.Loading)
        // The credit check (androidx.compose.foundation.gestures.d case 20): the message is sent
        // only from its answer.
        AICreditsManager.api.getCredits().enqueue(RemainingCreditsCallback { latest ->
            val available = AICreditsManager.getFeatureCredits(latest, AICreditsManager.CreditFeature.CHAT)
            // available is the CHAT share of the returned credits. For example, 3 sends the
            // message, while 0 raises only the Error event with no Credit event, so credits keeps
            // its last value.
            if (available >= 1) {
                onMessageGenerated(AIEvent.Credit(available))
                AIChatManager.sendMessage("radar-assistant", content, images, threadId, onMessageGenerated)
            } else {
                // No Loading row was added on this path, so replaceLoading appends the error as a
                // new AI row.
                onMessageGenerated(AIEvent.Error(AIClientUtil.getString(com.github.cyvirel.utils.R.string.adh_ai_not_enough_credits)))
            }
        })
    }

    /**
     * The chat's answer to each event of a send (androidx.compose.foundation.gestures.d case 18).
     * Credit adds the user's row and a Loading row; Success and Error replace that Loading row
     * (or are appended when there is none); an Error with no credits left offers premium.
     */
    private fun onAiEvent(event: AIEvent, input: String) {
        when (event) {
            AIEvent.Loading -> Unit
            is AIEvent.Error -> {
                // Any typing still running is stopped before the error row goes in, and both
                // buttons are turned back on.
                chatAdapter?.stopTextAnimation()
                binding.buttonAdd.isEnabled = true
                binding.buttonSend.isEnabled = true
                replaceLoading(ChatMessage.Ai(event.message))
                // Uses the last reported count, not the answer that led to this error.
                if (credits == 0) {
                    onNoCredits()
                }
            }
            is AIEvent.Success -> {
                val provider = event.success
                // Other SuccessProvider kinds leave the list and the buttons as they are.
                if (provider is SuccessProvider.Message) {
                    // Keeping the returned thread id makes the next send continue this
                    // conversation.
                    sessionId = provider.threadId
                    replaceLoading(ChatMessage.Ai(provider.message))
                    // The index of the reply row when the Loading row was last, e.g. 3 in [User,
                    // Ai, User, Ai]; it is given to the scroll task posted below.
                    val lastIndex = messages.lastIndex
                    // The buttons stay disabled while the reply is typed out.
                    binding.buttonAdd.isEnabled = false
                    binding.buttonSend.isEnabled = false
                    mainHandler.postDelayed(AiScrollRunnable(this, lastIndex, 0), 60L)
                    // The draft is cleared from storage and from the box; setText also fires the
                    // text watcher, which writes the box's new content under the same key.
                    LocalDatabase.save(null, "ai_last_input")
                    binding.inputMessage.setText(null)
                }
            }
            is AIEvent.Credit -> {
                credits = event.credits
                if (event.credits > 0) {
                    val imageUri = pendingImageUri
                    // The row uses pendingImageUri as it is when the credit answer arrives, not as
                    // it was at tap time.
                    messages.add(if (imageUri != null) ChatMessage.UserWithImage(input, imageUri) else ChatMessage.User(input))
                    // Each submit gets a new copy because ListAdapter ignores a submit of the same
                    // list instance, so passing messages itself would not refresh after in-place
                    // changes.
                    chatAdapter?.submitList(messages.toList())
                    scrollToBottom()
                    // This is the Loading row that replaceLoading later swaps for the reply or the
                    // error.
                    messages.add(ChatMessage.Loading())
                    chatAdapter?.submitList(messages.toList())
                    scrollToBottom()
                    binding.previewImage.setImageURI(null)
                    binding.previewImage.visibility = View.GONE
                    // The image went into this message, so the next send starts without it.
                    pendingImageUri = null
                    activity?.runOnUiThread(AiAssistantTask(this, 1))
                }
            }
            is AIEvent.CreditUpdated -> credits = event.credits
        }
    }

    /**
     * Only the first Loading row is replaced. For example, [User, Loading] becomes [User, Ai], and
     * with no Loading row [User] becomes [User, Ai].
     */
    private fun replaceLoading(reply: ChatMessage) {
        val loadingIndex = messages.indexOfFirst { it is ChatMessage.Loading }
        if (loadingIndex >= 0) {
            messages[loadingIndex] = reply
        } else {
            messages.add(reply)
        }
        chatAdapter?.submitList(messages.toList())
        scrollToBottom()
    }

    /**
     * No credits left: the premium upsell (the missing androidx.sqlite.db.framework.c_2, i.e.
     * PremiumDialog of type AI_ASSISTANT, whose premium button opens the paywall).
     */
    private fun onNoCredits() {
        androidx.sqlite.db.framework.c_2(this).invoke()
    }

    /**
     * Reports the AI message at [index] (com.github.cyvirel.pirimap.data.navigation.ActionDispatcher
     * case 5): device id, thread id and the message go to a new child of reportedMessages.
     */
    private fun reportMessage(index: Int) {
        // The stored text is the row's toString, which for an Ai row is the data class form
        // Ai(text=...); only its length is logged.
        val text = messages[index].toString()
        Log.d("ADH_ReportMessage", "reportMessage: messageLength=${text.length}")
        val message = ReportedMessage(DeviceIdGenerator.getDeviceId(), ThreadManager.getThreadId(), text)
        val reportRef = ReportMessage.databaseReference
        // push().key makes a new unique child key locally; when it is null nothing is written and
        // only an error is logged.
        reportRef.push().key?.let { key ->
            reportRef.child(key).setValue(message)
                .addOnSuccessListener { Log.d("ADH_ReportMessage", "reportMessage: success") }
                .addOnFailureListener { Log.e("ADH_ReportMessage", "reportMessage: failed: ${it.message}") }
        } ?: Log.e("ADH_ReportMessage", "reportMessage: failed to generate key")
        // The toast shows at once, before the write finishes and whether or not it succeeds.
        ContextShare.getCurrentContext().showToastThrottled(getString(R.string.reported_successfully))
    }

    fun scrollToBottom() {
        binding.recyclerView.post {
            // Scroll to the bottom of the list
            val position = chatAdapter?.itemCount?.minus(1) ?: 0

            // Runs after layout because it is posted. For example, 5 items scroll to position 4,
            // while 0 or 1 items, or no adapter, give no scroll.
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
        // sessionId must be set before the send button is wired, because sendMessage reads this
        // lateinit field.
        sessionId = ThreadManager.generateThreadId()
        binding.inputLayout.applyKeyboardInset(getNavigationBarHeight())
        binding.buttonSend.setTouchClickListener({
            sendMessage()
        }, null)
        binding.buttonAdd.setTouchClickListener({
            toggleAddPhotoMenu()
        }, null)
        // Posted, so it runs after this method returns, when the adapter below is already
        // attached.
        binding.root.post {
            scrollToBottom()
        }
        // Row callbacks: the message action does nothing, a report tap reports that row, and the
        // third turns the input buttons on or off.
        chatAdapter = ChatAdapter({}, { reportMessage(it) }, {enableButtons(it)})
        binding.recyclerView.adapter = chatAdapter
        // A fresh view starts with an empty chat and the greeting typed out (AiAssistantTask's clear).
        mainHandler.post(AiAssistantTask(this, 5))
        binding.apply {
            inputMessage.apply {
                // The saved draft is restored before the watcher is added, so restoring does not
                // write it back; after that every keystroke saves the whole text.
                setText(LocalDatabase.get("ai_last_input", DefaultValue.NullDefault, PreferenceType.Config) as CharSequence?)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        LocalDatabase.putConfig(s.toString(), "ai_last_input")
                    }
                    override fun afterTextChanged(s: Editable?) {}
                })
            }
        }
    }
}
