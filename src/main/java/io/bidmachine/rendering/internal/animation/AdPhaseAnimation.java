/*
 * Computes the start and end AnimationState for a whole ad phase view appearing or disappearing.
 * For Appear, the start comes from getStyledState and the end is fully opaque with zero
 * translation. For Disappear, the start is the view's own state and the end is getStyledState with
 * the direction reversed by opposite(). A slide moves the view by its full measured width or
 * height along one axis, and a fade sets alpha to 0.
 */
package io.bidmachine.rendering.internal.animation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.media3.extractor.a_2;
import io.bidmachine.rendering.model.AdPhaseParams;
import io.bidmachine.rendering.model.AnimationDirectionType;
import io.bidmachine.rendering.model.AnimationEventType;
import io.bidmachine.rendering.model.AnimationParams;
import io.bidmachine.rendering.model.AnimationStyleType;

public final class AdPhaseAnimation implements AnimationStateSource {

    @NonNull
    public final AdPhaseParams params;

    public AdPhaseAnimation(@NonNull AdPhaseParams params) {
        this.params = params;
    }

    @NonNull
    @Override
    public AnimationState getStartState(@NonNull View view, @NonNull AnimationEventType animationEventType) {
        switch (animationEventType) {
            case Appear: {
                AnimationParams animationParams = params.animationParamsByEvent.get(animationEventType);
                AnimationStyleType animationStyleType = animationParams != null ? animationParams.styleType : null;
                // Params without a direction default to Left. With no params for the event, both
                // values are null and getStyledState returns the view's own state.
                AnimationDirectionType animationDirectionType = animationParams != null
                        ? (animationParams.directionType != null ? animationParams.directionType : AnimationDirectionType.Left)
                        : null;

                return getStyledState(view, animationStyleType, animationDirectionType);
            }
            case Disappear: {
                return new AnimationState(view);
            }
        }

        // Unhandled event type
        a_2.e();
        return null;
    }

    @NonNull
    @Override
    public AnimationState getEndState(@NonNull View view, @NonNull AnimationEventType animationEventType) {
        switch (animationEventType) {
            case Appear: {
                // Appearing always ends fully opaque at zero translation, whatever the view's
                // state was.
                return new AnimationState(1f, 0f, 0f);
            }
            case Disappear: {
                AnimationParams animationParams = params.animationParamsByEvent.get(animationEventType);
                AnimationStyleType animationStyleType = animationParams != null ? animationParams.styleType : null;
                AnimationDirectionType animationDirectionType = animationParams != null
                        ? (animationParams.directionType != null ? animationParams.directionType : AnimationDirectionType.Left)
                        : null;
                // Flipped so the exit is computed as an entry from the opposite direction.
                animationDirectionType = animationDirectionType != null ? animationDirectionType.opposite() : null;

                return getStyledState(view, animationStyleType, animationDirectionType);
            }
        }

        // Unhandled event type
        a_2.e();
        return null;
    }

    /**
     * Uses only the view's measured size, not its parent or any layout params, so a view that has
     * not been measured slides by 0.
     */
    @NonNull
    public static AnimationState getStyledState(@NonNull View view,
                                                @Nullable AnimationStyleType animationStyleType,
                                                @Nullable AnimationDirectionType animationDirectionType) {
        if (animationStyleType == AnimationStyleType.Slide) {
            if (animationDirectionType != null) {
                float nextX = 0;
                switch (animationDirectionType) {
                    case Left:
                        // E.g. a measured width of 1080 puts the view at translationX 1080, one
                        // full width to the right.
                        nextX = view.getMeasuredWidth();
                        break;
                    case Right:
                        nextX = -view.getMeasuredWidth();
                        break;
                    default:
                        // For Top and Bottom the horizontal translation is kept as it is; the
                        // vertical switch below does the same for Left and Right.
                        nextX = view.getTranslationX();
                        break;
                }

                float nextY = 0;
                switch (animationDirectionType) {
                    case Top:
                        nextY = view.getMeasuredHeight();
                        break;
                    case Bottom:
                        nextY = -view.getMeasuredHeight();
                        break;
                    default:
                        nextY = view.getTranslationY();
                        break;
                }

                // Alpha is left unchanged, so a slide moves the view without fading it.
                return new AnimationState(view.getAlpha(), nextX, nextY);
            }

        } else if (animationStyleType == AnimationStyleType.Fade) {
            return new AnimationState(0, view.getTranslationX(), view.getTranslationY());
        }

        // Reached for styles other than Slide or Fade, and for Slide without a direction.
        return new AnimationState(view);
    }
}
