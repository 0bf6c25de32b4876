package callbacks

/**
 * Receives the like total LikeRepository.getMyLikeCount counts (on the main thread); the toolbar
 * passes app.actions.ActionDispatcher kind 6, which writes it into the "home_like_pre" like view.
 */
typealias LikeCountCallback = (Int) -> Unit
