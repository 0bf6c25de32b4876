/*
 * Computes the start and end AnimationState (alpha plus X/Y translation in pixels) between which
 * an ad element's view is animated when it appears or disappears. For Appear, the start comes from
 * getStyledState using the element's per-event animation params, and the end is the configured
 * opacity at the element's dp offsets converted to pixels. For Disappear, the start is
 * getCurrentState and the end is getStyledState with the configured direction reversed by
 * opposite(). getStyledState works out a slide distance from the side the element is bound to, its
 * size and its parent's measured size, or fades to alpha 0, or otherwise keeps the current state.
 */
package io.bidmachine.rendering.internal.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.media3.extractor.a_2;
import io.bidmachine.rendering.model.AdElementParams;
import io.bidmachine.rendering.model.AnimationDirectionType;
import io.bidmachine.rendering.model.AnimationEventType;
import io.bidmachine.rendering.model.AnimationParams;
import io.bidmachine.rendering.model.AnimationStyleType;
import io.bidmachine.rendering.model.ElementLayoutParams;
import io.bidmachine.rendering.model.SideBindParams;
import io.bidmachine.rendering.model.SideType;
import io.bidmachine.util.UtilsKt;

public final class AdElementAnimation implements AnimationStateSource {

    public final AdElementParams params;
    /**
     * When true, getCurrentState reports alpha 0 instead of the view's own alpha, so a Disappear
     * animation starts from invisible.
     */
    public final boolean hidden;

    public AdElementAnimation(AdElementParams params, boolean hidden) {
        this.params = params;
        this.hidden = hidden;
    }

    @NonNull
    @Override
    public AnimationState getStartState(@NonNull View view, @NonNull AnimationEventType animationEventType) {
        switch (animationEventType) {
            case Appear: {
                AnimationParams animationParams = params.animationParamsByEvent.get(animationEventType);
                ElementLayoutParams elementLayoutParams = params.layoutParams;
                AnimationStyleType styleType = animationParams != null ? animationParams.styleType : null;
                // Params without a direction default to Left. With no params for the event, both
                // style and direction stay null, which makes getStyledState fall back to the
                // view's current state.
                AnimationDirectionType directionType = animationParams != null
                        ? (animationParams.directionType != null ? animationParams.directionType : AnimationDirectionType.Left)
                        : null;

                return getStyledState(view, elementLayoutParams, styleType, directionType);
            }
            case Disappear: {
                return getCurrentState(view);
            }
        }

        // Unhandled event type
        a_2.e();
        return null;
    }

    @NonNull
    @Override
    public AnimationState getEndState(@NonNull View view, @NonNull AnimationEventType animationEventType) {
        ElementLayoutParams elementLayoutParams = params.layoutParams;
        switch (animationEventType) {
            case Appear: {
                Float opacity = params.visualParams.opacity;
                // A null opacity means fully opaque. The end translation is the element's own
                // offsets, so the appear animation finishes at the element's configured position.
                float alpha = opacity != null ? opacity : 1f;
                return new AnimationState(alpha,
                        UtilsKt.dpToPx(view.getContext(), elementLayoutParams.offsetLeft),
                        UtilsKt.dpToPx(view.getContext(), elementLayoutParams.offsetTop));
            }
            case Disappear: {
                AnimationParams animationParams = params.animationParamsByEvent.get(animationEventType);
                AnimationStyleType styleType = animationParams != null ? animationParams.styleType : null;
                AnimationDirectionType directionType = animationParams != null
                        ? (animationParams.directionType != null ? animationParams.directionType : AnimationDirectionType.Left)
                        : null;
                // The configured direction is flipped, so the state built here is where the view
                // leaves to, computed as if it were entering from the opposite direction.
                directionType = directionType != null ? directionType.opposite() : null;

                return getStyledState(view, elementLayoutParams, styleType, directionType);
            }
        }

        // Unhandled event type
        a_2.e();
        return null;
    }

    @NonNull
    public AnimationState getCurrentState(@NonNull View view) {
        // Translation is always read from the view; only alpha is overridden by the hidden flag.
        return new AnimationState(hidden ? 0f : view.getAlpha(), view.getTranslationX(), view.getTranslationY());
    }

    @NonNull
    public AnimationState getStyledState(@NonNull View view,
                                         @NonNull ElementLayoutParams elementLayoutParams,
                                         @Nullable AnimationStyleType animationStyleType,
                                         @Nullable AnimationDirectionType animationDirectionType) {
        // Only Slide with a non-null direction computes a new translation. Fade only zeroes alpha.
        // Any other style, including Slide without a direction, returns getCurrentState.
        if (animationStyleType == AnimationStyleType.Slide) {
            if (animationDirectionType != null) {
                Context context = view.getContext();
                ViewParent parent = view.getParent();
                View parentView = parent instanceof View ? (View) parent : null;

                SideBindParams primaryH = elementLayoutParams.leftBind;
                SideBindParams secondaryH = elementLayoutParams.rightBind;
                SideBindParams tertiaryH = elementLayoutParams.centerXBind;

                SideBindParams primaryV = elementLayoutParams.topBind;
                SideBindParams secondaryV = elementLayoutParams.bottomBind;
                SideBindParams tertiaryV = elementLayoutParams.centerYBind;

                float paddingLeft = UtilsKt.dpToPx(context, elementLayoutParams.paddingLeft);
                float paddingTop = UtilsKt.dpToPx(context, elementLayoutParams.paddingTop);
                float paddingRight = UtilsKt.dpToPx(context, elementLayoutParams.paddingRight);
                float paddingBottom = UtilsKt.dpToPx(context, elementLayoutParams.paddingBottom);

                // A non-positive dp width or height means no fixed size, so the measured size is
                // used further down.
                int width = UtilsKt.dpToPx(context, elementLayoutParams.width);
                int height = UtilsKt.dpToPx(context, elementLayoutParams.height);

                // The view may not be measured yet (size == 0), e.g. when the current phase was just replaced
                if ((width <= 0 || height <= 0) && (view.getMeasuredWidth()  == 0 || view.getMeasuredHeight() == 0)) {
                    // The original visibility is saved so it can be restored after measuring; a
                    // view that is not VISIBLE may be skipped by its parent's measure pass and
                    // keep a zero size.
                    int visibility = view.getVisibility();

                    // Temporarily make the view visible and measure the parent to obtain the view's size
                    view.setVisibility(View.VISIBLE);

                    if (parentView != null) {
                        // Re-measures the parent with EXACTLY specs at its current measured size,
                        // so that its children, this view included, get measured without the
                        // parent changing size. Without a View parent nothing is measured, and
                        // width1 and height1 can remain 0.
                        parentView.measure(
                                View.MeasureSpec.makeMeasureSpec(parentView.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(parentView.getMeasuredHeight(), View.MeasureSpec.EXACTLY)
                        );
                    }

                    view.setVisibility(visibility);
                }

                float width1 = width > 0 ? (float) width : view.getMeasuredWidth();
                float height1 = height > 0 ? (float) height : view.getMeasuredHeight();

                // By default the coordinates are the element's own offsets
                float offsetX = UtilsKt.dpToPx(context, elementLayoutParams.offsetLeft);
                float offsetY = UtilsKt.dpToPx(context, elementLayoutParams.offsetTop);

                // Without a View parent, the element's own size stands in for the parent's size.
                float parentWidth = parentView != null ? parentView.getMeasuredWidth() : width1;
                float parentHeight = parentView != null ? parentView.getMeasuredHeight() : height1;

                // Horizontal calculation
                float nextX = offsetX;
                switch (animationDirectionType) {
                    case Left: {
                        // The first non-null bind among left, right and centerX decides the anchor
                        // side. If none is set, or the side type is not a horizontal one, nextX
                        // keeps offsetX.
                        SideType sideType = primaryH != null ? primaryH.sideType :
                                secondaryH != null ? secondaryH.sideType :
                                        tertiaryH != null ? tertiaryH.sideType : null;

                        if (sideType == SideType.Left) {
                            // E.g. parent width 1080 and paddingLeft 20 give nextX 1060.
                            nextX = parentWidth - paddingLeft;
                        } else if (sideType == SideType.Right) {
                            // E.g. element width 300 and paddingRight 20 give nextX 280.
                            nextX = width1 - paddingRight;
                        } else if (sideType == SideType.CenterX) {
                            // E.g. parent 1080 and element 300 give nextX (1080 + 300) / 2 = 690.
                            nextX = (parentWidth + width1) / 2;
                        }

                        break;
                    }

                    case Right: {
                        SideType sideType = primaryH != null ? primaryH.sideType :
                                secondaryH != null ? secondaryH.sideType :
                                        tertiaryH != null ? tertiaryH.sideType : null;

                        if (sideType == SideType.Left) {
                            // E.g. element width 300 and paddingLeft 20 give nextX -320.
                            nextX = -width1 - paddingLeft;
                        } else if (sideType == SideType.Right) {
                            // E.g. parent 1080 and paddingRight 20 give nextX -1100.
                            nextX = -parentWidth - paddingRight;
                        } else if (sideType == SideType.CenterX) {
                            nextX = -(parentWidth + width1) / 2;
                        }

                        break;
                    }
                }

                // Vertical calculation
                float nextY = offsetY;
                // The horizontal switch reacts only to Left and Right, and this one only to Top
                // and Bottom, so each slide changes translation along a single axis while the
                // other axis stays at its offset.
                switch (animationDirectionType) {
                    case Top: {
                        // Same fallback order as horizontally: top, then bottom, then centerY
                        // bind.
                        SideType sideType = primaryV != null ? primaryV.sideType :
                                secondaryV != null ? secondaryV.sideType :
                                        tertiaryV != null ? tertiaryV.sideType : null;

                        if (sideType == SideType.Top) {
                            // E.g. parent height 1920 and paddingTop 20 give nextY 1900.
                            nextY = parentHeight - paddingTop;
                        } else if (sideType == SideType.Bottom) {
                            nextY = height1 - paddingBottom;
                        } else if (sideType == SideType.CenterY) {
                            // E.g. parent 1920 and element height 200 give nextY (1920 + 200) / 2
                            // = 1060.
                            nextY = (parentHeight + height1) / 2f;
                        }

                        break;
                    }

                    case Bottom: {
                        SideType sideType = primaryV != null ? primaryV.sideType :
                                secondaryV != null ? secondaryV.sideType :
                                        tertiaryV != null ? tertiaryV.sideType : null;

                        if (sideType == SideType.Top) {
                            // E.g. element height 200 and paddingTop 20 give nextY -220.
                            nextY = -height1 - paddingTop;
                        } else if (sideType == SideType.Bottom) {
                            // E.g. parent 1920 and paddingBottom 20 give nextY -1940.
                            nextY = -parentHeight - paddingBottom;
                        } else if (sideType == SideType.CenterY) {
                            // E.g. parent 1920 and element 200 give nextY -1060.
                            nextY = -(parentHeight + height1) / 2f;
                        }

                        break;
                    }
                }

                // A slide keeps the view's current alpha, so only the position animates.
                return new AnimationState(view.getAlpha(), nextX, nextY);
            }

        } else if (animationStyleType == AnimationStyleType.Fade) {
            // A fade ends or starts at alpha 0 and keeps the current translation.
            return new AnimationState(0, view.getTranslationX(), view.getTranslationY());
        }

        return getCurrentState(view);
    }
}
