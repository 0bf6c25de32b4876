/*
 * Shows the chat rows in a RecyclerView with one layout per ChatMessage kind, and lets the
 * fragment type an AI reply out one character at a time. The fragment submits list copies, and
 * Diff compares rows by identity, so each new message object counts as a new row. Only one typing
 * animation runs at a time: animateText and stopTextAnimation share isAnimating, animationRunnable
 * and animatingPosition, and every tick is posted to the main-thread handler. The attached
 * RecyclerView is remembered so animateText can find a row's on-screen view.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.bridatro.maps.gpslocation.apps.R
import java.util.Objects

class ChatAdapter(
    private val messageActions: (ChatMessage) -> Unit,
    private val onMenuClick: (position: Int) -> Unit,
    enableButtons: (Boolean) -> Unit
) : ListAdapter<ChatMessage, androidx.recyclerview.widget.RecyclerView.ViewHolder>(Diff()) {

    /**
     * True while a typing runnable should keep going; cleared when the text is complete or when
     * stopTextAnimation runs.
     */
    private var isAnimating = false
    private var animationRunnable: Runnable? = null
    /**
     * Row of the current or last animation; it is NO_POSITION until the first one starts.
     */
    private var animatingPosition = RecyclerView.NO_POSITION
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set only while attached; animateText needs it to find a row's view and does nothing when it
     * is null.
     */
    private var recyclerView: androidx.recyclerview.widget.RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Ai is 1, User 2, Loading 3 and UserWithImage 4; onCreateViewHolder must use the same
     * numbers. The when needs no else because ChatMessage is sealed.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ChatMessage.Ai -> 1
            is ChatMessage.User -> 2
            is ChatMessage.UserWithImage -> 4
            is ChatMessage.Loading -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> AiViewHolder(Objects.requireNonNull(layoutInflater.inflate(R.layout.item_ai_assistant_ai, parent, false)))
            2 -> UserViewHolder(Objects.requireNonNull(layoutInflater.inflate(R.layout.item_ai_assistant_user, parent, false)))
            3 -> LoadingViewHolder(Objects.requireNonNull(layoutInflater.inflate(R.layout.item_ai_assistant_loading, parent, false)))
            4 -> UserWithImageViewHolder(Objects.requireNonNull(layoutInflater.inflate(R.layout.item_ai_assistant_user_with_image, parent, false)))
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AiViewHolder -> {
                val message = getItem(position) as ChatMessage.Ai
                // messageActions runs on every bind of an AI row, including rebinds while
                // scrolling.
                messageActions(message)
                holder.messageText.text = message.text
                // The menu button shows or hides the report button, if this layout has one.
                holder.menuButton.setOnClickListener {
                    holder.reportButton?.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
                }
                // The position is captured at bind time and passed to onMenuClick on a report tap.
                holder.reportButton?.setTouchClickListener({ onMenuClick.invoke(position) }, "button_report_$position")
            }
            is UserViewHolder -> {
                val message = getItem(position) as ChatMessage.User
                holder.messageText.text = message.text
            }

            is LoadingViewHolder -> {
                // The three dots start 0, 120 and 240 ms apart, so the pulse moves across them in
                // turn.
                LoadingViewHolder.fadeInDot(holder.dot1, 0)
                LoadingViewHolder.fadeInDot(holder.dot2, 120)
                LoadingViewHolder.fadeInDot(holder.dot3, 240)
            }

            is UserWithImageViewHolder -> {
                val message = getItem(position) as ChatMessage.UserWithImage
                holder.messageText.text = message.text
                holder.imagePreview.setImageURI(message.imageUri)
            }
        }
    }

    fun animateText(position: Int, completion: () -> Unit) {
        // Returns without effect for an out-of-range position, for a Loading row, or for a row
        // whose view is not on screen, because findViewHolderForAdapterPosition then gives null.
        if (position < 0 || position >= itemCount) return
        val item = getItem(position)

        val fullText = when (item) {
            is ChatMessage.Ai -> item.text
            is ChatMessage.User -> item.text
            is ChatMessage.UserWithImage -> item.text
            else -> null
        } ?: return

        val completionWrapper = { completion.invoke() }
        val holder =recyclerView?.findViewHolderForAdapterPosition(position)

        val textView = when (holder) {
            is AiViewHolder -> holder.messageText
            is UserViewHolder -> holder.messageText
            is UserWithImageViewHolder -> holder.messageText
            else -> null
        } ?: return

        // Typing starts from empty text and adds one character every 30 ms, so a 200-character
        // reply takes about 6 seconds; completion runs once, after the last character.
        textView.text = ""
        var index = 0


        val runnable = object : Runnable {
            override fun run() {
                // Lets stopTextAnimation end a tick that is already queued.
                if (!isAnimating) return
                if (index < fullText.length) {
                    textView.text = fullText.substring(0, index + 1)
                    index++
                    mainHandler.postDelayed(this, 30)
                } else {
                    isAnimating = false
                    animationRunnable = null
                    completionWrapper()
                }
            }
        }
        // A previous animation is cancelled before this one starts, and its completion is never
        // called.
        animationRunnable?.let {
            mainHandler.removeCallbacks(it)
            // The interrupted message is bound again, so it shows whole instead of cut off.
            if (animatingPosition != position && animatingPosition in 0 until itemCount) notifyItemChanged(animatingPosition)
        }
        animatingPosition = position
        isAnimating = true
        animationRunnable = runnable
        mainHandler.post(runnable)
    }

    /** Stops a running text animation without calling its completion (an error arrived meanwhile). */
    fun stopTextAnimation() {
        // The text view keeps whatever part was typed so far.
        isAnimating = false
        animationRunnable?.let { mainHandler.removeCallbacks(it) }
        animationRunnable = null
    }

    class Diff : DiffUtil.ItemCallback<ChatMessage>() {
        /**
         * Compares identity, not equality: two Ai rows with the same text are still separate
         * items, and a replaced row is always a new item.
         */
        override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean = oldItem === newItem
        override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean = oldItem == newItem
    }

    class AiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = itemView.findViewById(R.id.text_message)
        val menuButton: ImageButton = itemView.findViewById(R.id.button_menu)
        /**
         * Nullable because a layout without button_report gives null here; the bind code checks
         * for that.
         */
        val reportButton: TextView? = itemView.findViewById(R.id.button_report)
    }

    class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = itemView.findViewById(R.id.text_message)
    }

    class UserWithImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = itemView.findViewById(R.id.text_message)
        val imagePreview: ImageView = itemView.findViewById(R.id.image_preview)
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bubble: View = itemView.findViewById(R.id.bubble)
        val dot1: View = itemView.findViewById(R.id.dot1)
        val dot2: View = itemView.findViewById(R.id.dot2)
        val dot3: View = itemView.findViewById(R.id.dot3)
        val button_report: TextView? = itemView.findViewById(R.id.button_report)

        companion object {
            // Its end action (LoadingAnimationRunnable kind 0) fades the dot back to 0.3 and calls
            // this again, so the pulse repeats with the same delay. A later call on the same dot
            // cancels the running animation and resets alpha to 0.3.
            @JvmStatic
            fun fadeInDot(dot: View, delay: Long) {
                dot.alpha = 0.3f
                dot.animate().cancel()
                dot.animate()
                    .alpha(1f)
                    .setDuration(450)
                    .setStartDelay(delay)
                    .withEndAction(LoadingAnimationRunnable(dot, delay, 0))
                    .start()
            }
        }

    }
}
