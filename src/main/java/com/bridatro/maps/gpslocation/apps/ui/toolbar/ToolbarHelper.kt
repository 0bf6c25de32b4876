/*
 * Keeps a list of toolbar views for each navigation destination and shows the list for the
 * NavController's current destination on one shared ToolbarView. The public add and remove calls
 * update fragmentMap, which is keyed by destination id. They redraw only when the changed
 * destination is the one on screen. A destination-change listener registered in setupToolbar
 * clears the containers, sets the title and rebuilds them from the map. setupToolbar must run
 * first, because the add methods return without effect while no activity is held.
 */
package com.bridatro.maps.gpslocation.apps.ui.toolbar

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.navigation.NavController
import com.github.cyvirel.utils.extensions.setTouchClickListener

@Keep
@SuppressLint("StaticFieldLeak")
object ToolbarHelper {
    private var navController: NavController? = null
    private var mToolbarView: ToolbarView? = null
    /**
     * Set only by setupToolbar and used as the context for new views; while it is null, the add
     * methods do nothing.
     */
    private var mActivity: Activity? = null

    /**
     * Maps a destination id to that destination's views in insertion order, which is also the
     * order they are added to the containers. Entries outlive destination changes and are dropped
     * only when setupToolbar receives a different activity.
     */
    private val fragmentMap = mutableMapOf<Int, MutableList<ToolbarIconData>>()

    /**
     * Replaced only by setupToolbar.
     */
    var defaultData = ToolbarDefaultData()
        private set

    /**
     * Empties both side containers; when mToolbarView is null this does nothing.
     */
    private fun clearToolbar() {
        mToolbarView?.apply {
            leftContainer.removeAllViews()
            rightContainer.removeAllViews()
            invalidate()
        }
    }

    private fun addToolbarView(
        viewId: String,
        @IdRes fragmentId: Int,
        toolbarLayoutType: ToolbarLayoutType,
        view: View
    ) {
        // Creates the list on first use, so views can be registered for a destination before it is
        // ever shown.
        val iconDataList = fragmentMap.getOrPut(fragmentId) { mutableListOf() }

        // Replace any view already registered under the same id
        iconDataList.removeAll { it.viewId == viewId }

        iconDataList.add(
            ToolbarIconData(
                viewId = viewId,
                toolbarLayoutType = toolbarLayoutType,
                view = view
            )
        )

        // Views for other destinations wait in the map and appear when the destination-change
        // listener rebuilds the toolbar for them.
        navController?.currentDestination?.let { destination ->
            if (destination.id == fragmentId) {
                refreshToolbarForFragment(fragmentId)
            }
        }
    }

    /**
     * Rebuilds from scratch: clearing first keeps repeated refreshes from stacking copies of the
     * same view.
     */
    private fun refreshToolbarForFragment(fragmentId: Int) {
        clearToolbar()

        fragmentMap[fragmentId]?.forEach { data ->
            try {
                when (data.toolbarLayoutType) {
                    ToolbarLayoutType.LEFT -> mToolbarView?.let { toolbar ->
                        val viewToAdd = data.view
                        val container = toolbar.leftContainer

                        (viewToAdd.parent as? ViewGroup)?.removeView(viewToAdd)

                        // The view may still sit in a container from an earlier refresh, and
                        // Android's addView throws if the child already has a parent, hence the
                        // detach just above.
                        container.addView(viewToAdd)

                        toolbar.applyIconMargins(container)
                        toolbar.invalidate()

                    }

                    ToolbarLayoutType.RIGHT -> {
                        mToolbarView?.let { toolbar ->
                            val viewToAdd = data.view
                            val container = toolbar.rightContainer

                            (viewToAdd.parent as? ViewGroup)?.removeView(viewToAdd)

                            container.addView(viewToAdd)

                            toolbar.applyIconMargins(container)
                            toolbar.invalidate()

                        }

                    }
                }
            } catch (e: Exception) {
                // Only this icon is skipped; the loop goes on with the remaining entries.
                Log.e("ToolbarHelper", "Error adding toolbar icon: ${data.viewId}")
            }
        }
    }

    /**
     * Removes entries that match both id and side from every destination's list, so the same id on
     * the other side stays. A destination is redrawn only if it lost an entry and is the one
     * currently shown.
     */
    private fun removeIconButton(viewId: String, toolbarLayoutType: ToolbarLayoutType) {
        fragmentMap.entries.forEach { (fragmentId, iconDataList) ->
            var removed = false

            // Removing through the iterator allows deletion while walking the list.
            val iterator = iconDataList.iterator()
            while (iterator.hasNext()) {
                val data = iterator.next()
                if (data.viewId == viewId && data.toolbarLayoutType == toolbarLayoutType) {
                    iterator.remove()
                    removed = true
                }
            }

            if (removed) {
                navController?.currentDestination?.let {
                    if (it.id == fragmentId) refreshToolbarForFragment(fragmentId)
                }
            }
        }
    }

    // ----------------------- Public API ------------------------

    fun addLeftIconButton(
        viewId: String,
        @IdRes destinationId: Int,
        @DrawableRes iconRes: Int? = null,
        @StringRes titleRes: Int? = null,
        @DrawableRes background: Int? = null,
        options: ToolbarIconOptions = ToolbarIconOptions(),
        onClick: (View) -> Unit = { }
    ) {

        // Passes titleRes before iconRes, because addIconButton takes text before icon.
        addIconButton(viewId, destinationId, titleRes, iconRes, background, ToolbarLayoutType.LEFT, options, onClick)
    }

    fun addRightIconButton(
        viewId: String,
        @IdRes destinationId: Int,
        @DrawableRes iconRes: Int? = null,
        @StringRes titleRes: Int? = null,
        @DrawableRes background: Int? = null,
        options: ToolbarIconOptions = ToolbarIconOptions(),
        onClick: (View) -> Unit = { }
    ) {
        addIconButton(viewId, destinationId, titleRes, iconRes, background, ToolbarLayoutType.RIGHT, options, onClick)
    }

    fun addRightLikeView(
        viewId: String,
        @IdRes fragmentId: Int,
        initialCount: Int = 0,
        options: ToolbarIconOptions = ToolbarIconOptions(),
        onClickListener: (View) -> Unit = { }
    ) {
        // Without an activity from setupToolbar the call is dropped silently.
        val context = mActivity ?: return

        val likeView = ToolbarLikeView(context, options)
        likeView.setLikeCount(initialCount)
        likeView.setOnLikeClickListener(onClickListener)

        addToolbarView(viewId, fragmentId, ToolbarLayoutType.RIGHT, likeView)
    }

    /** The default clicks of addRightLikeView, addRightIconButton and addLeftIconButton (app.actions.ActionDispatcher kinds 3-5): nothing. */
    fun onRightLikeClick(view: View) {}
    fun onRightIconClick(view: View) {}
    fun onLeftIconClick(view: View) {}

    fun removeLeftIconButton(viewId: String) {
        removeIconButton(viewId, ToolbarLayoutType.LEFT)
    }

    fun removeRightIconButton(viewId: String) {
        removeIconButton(viewId, ToolbarLayoutType.RIGHT)
    }

    /**
     * A null value leaves the background unchanged.
     */
    fun setBackground(value: Int?) {
        value?.let { mToolbarView?.setBackground(it) }
    }

    fun setIconOnClickListener(viewId: String, onClickListener: (View) -> Unit) {
        // Searches all destinations in map order and uses the first view with this id, so an id
        // registered under several destinations changes only one of them. For a ToolbarIcon, the
        // listener goes on its viewsById entry, which is the label TextView when one was created.
        // Views of other types are left alone.
        fragmentMap.values.flatten()
            .firstOrNull { it.viewId == viewId }
            ?.view
            ?.let { view ->
                when (view) {
                    is ToolbarIcon -> view.viewsById[viewId]
                        ?.setTouchClickListener({ onClickListener(it) }, viewId)
                    is ToolbarLikeView -> view.setOnLikeClickListener(onClickListener)
                }
            }
    }

    fun setSubTitle(subTitle: String?) {
        mToolbarView?.setSubTitle(subTitle)
    }

    private fun addIconButton(
        viewId: String,
        @IdRes fragmentId: Int,
        @StringRes text: Int? = null,
        @DrawableRes icon: Int? = null,
        @DrawableRes background: Int? = null,
        toolbarLayoutType: ToolbarLayoutType,
        options: ToolbarIconOptions = ToolbarIconOptions(),
        onClickListener: (View) -> Unit
    ) {
        val context = mActivity ?: return
        val iconView = ToolbarIcon(context, viewId, text, icon, background, options)
        // viewsById holds the TextView instead of the button when text or background was given, so
        // clicks bind to that overlay.
        iconView.viewsById[viewId]?.setTouchClickListener({ onClickListener(it) }, viewId)
        addToolbarView(viewId, fragmentId, toolbarLayoutType, iconView)
    }

    fun setTitle(title: String) {
        mToolbarView?.setTitle(title)
    }

    @SuppressLint("ResourceAsColor")
    fun setupToolbar(
        activity: Activity,
        navController: NavController,
        toolbarView: ToolbarView,
        defaultData: ToolbarDefaultData,
        titleBindListener: (Int?, TextView, TextView?) -> Unit
    ) {
        // Compares by identity. A new activity empties the map, because the stored views were
        // built with the old activity's context; the same activity keeps its registrations.
        if (this.mActivity !== activity) fragmentMap.clear()
        this.mActivity = activity
        this.mToolbarView = toolbarView
        this.defaultData = defaultData
        this.navController = navController

        toolbarView.applyDefaultStyle()

        // Each navigation rebuilds the toolbar in this order: empty the containers, set the label
        // as title, add that destination's views, apply the default style, then run the caller's
        // title binding. A null label gives the title text "null" through Kotlin's nullable
        // toString.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val destinationId = destination.id

            clearToolbar()
            setTitle(destination.label.toString())
            refreshToolbarForFragment(destinationId)
            mToolbarView?.applyDefaultStyle()

            // Runs last so the caller can override the title set above; it is skipped when the
            // toolbar has no title view.
            mToolbarView?.titleView?.let { titleView ->
                titleBindListener(destinationId, titleView, mToolbarView?.subTitleView)
            }
        }
    }

    /**
     * Takes the first view with this id across all destinations; if it is not a ToolbarLikeView,
     * the cast yields null and nothing changes.
     */
    fun updateLikeCount(viewId: String, newCount: Int) {
        val likeView = fragmentMap.values.flatten()
            .firstOrNull { it.viewId == viewId }
            ?.view as? ToolbarLikeView

        likeView?.setLikeCount(newCount)
    }

}
