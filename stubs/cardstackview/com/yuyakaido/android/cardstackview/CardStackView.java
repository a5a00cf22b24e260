// Stand-in for yuyakaido CardStackView 1.x (com.yuyakaido.android.cardstackview.CardStackView): a
// FrameLayout showing an adapter's views as a stack of cards from the top index on. The top card is
// swiped by swipe(...) or by dragging it past a quarter of the width; reverse() brings the last
// swiped card back. As in the library, the top index moves before the listener hears of it.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.yuyakaido.android.cardstackview.internal.CardContainerView;

public class CardStackView extends FrameLayout {

    public interface CardEventListener {
        void onCardDragging(float percentX, float percentY);

        void onCardSwiped(SwipeDirection direction);

        void onCardReversed();

        void onCardMovedToOrigin();

        void onCardClicked(int index);
    }

    /** How many cards are laid out, the top one included. */
    private static final int VISIBLE_COUNT = 3;

    private final int touchSlop;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutCards();
        }
    };
    private Adapter adapter;
    private int topIndex;
    private StackFrom stackFrom = StackFrom.Top;
    private CardEventListener listener;
    private CardContainerView topView;
    private float downX;
    private float downY;
    private boolean dragging;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows the adapter's views from the first one on. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        topIndex = 0;
        layoutCards();
    }

    /** Kept only: the stand-in draws the cards behind the top one smaller, whatever the side. */
    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setCardEventListener(CardEventListener listener) {
        this.listener = listener;
    }

    public int getTopIndex() {
        return topIndex;
    }

    /** The card in front, or null when every card has been swiped. */
    public CardContainerView getTopView() {
        return topView;
    }

    /**
     * Plays the overlay animation, then the card animation; at their end the top index moves on,
     * the stack is laid out again and the listener hears of the swipe.
     */
    public void swipe(final SwipeDirection direction, AnimatorSet cardAnimation, AnimatorSet overlayAnimation) {
        AnimatorSet animation = new AnimatorSet();
        animation.playSequentially(overlayAnimation, cardAnimation);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                topIndex++;
                layoutCards();
                if (listener != null) {
                    listener.onCardSwiped(direction);
                }
            }
        });
        animation.start();
    }

    /** Brings the last swiped card back on top. */
    public void reverse() {
        if (topIndex == 0) {
            return;
        }
        topIndex--;
        layoutCards();
        if (listener != null) {
            listener.onCardReversed();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        }
        return topView != null && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topView == null) {
            return false;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || Math.hypot(dx, dy) > touchSlop;
                if (dragging) {
                    topView.setTranslationX(dx);
                    topView.setTranslationY(dy);
                    topView.setRotation(20f * dx / getWidth());
                    topView.getOverlayContainer().setAlpha(Math.min(1f, 4f * Math.abs(dx) / getWidth()));
                    if (listener != null) {
                        listener.onCardDragging(dx / getWidth(), dy / getHeight());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (listener != null) {
                        listener.onCardClicked(topIndex);
                    }
                } else if (Math.abs(dx) > getWidth() / 4f) {
                    swipeAway(dx > 0 ? SwipeDirection.Right : SwipeDirection.Left);
                } else {
                    moveToOrigin();
                    if (listener != null) {
                        listener.onCardMovedToOrigin();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                moveToOrigin();
                break;
            default:
                break;
        }
        return true;
    }

    private void swipeAway(SwipeDirection direction) {
        float end = (direction == SwipeDirection.Right ? 2f : -2f) * getWidth();
        AnimatorSet cardAnimation = new AnimatorSet();
        cardAnimation.play(ObjectAnimator.ofFloat(topView, "translationX", end).setDuration(300));
        AnimatorSet overlayAnimation = new AnimatorSet();
        overlayAnimation.play(ObjectAnimator.ofFloat(topView.getOverlayContainer(), "alpha", 1f).setDuration(100));
        swipe(direction, cardAnimation, overlayAnimation);
    }

    private void moveToOrigin() {
        topView.setTranslationX(0f);
        topView.setTranslationY(0f);
        topView.setRotation(0f);
        topView.getOverlayContainer().setAlpha(0f);
    }

    /** Lays out the cards from the top index on: the deepest first, so the top one is in front. */
    private void layoutCards() {
        removeAllViews();
        topView = null;
        for (int i = Math.min(topIndex + VISIBLE_COUNT, adapter.getCount()) - 1; i >= topIndex; i--) {
            CardContainerView card = new CardContainerView(getContext());
            card.getContentContainer().addView(adapter.getView(i, null, card.getContentContainer()));
            int depth = i - topIndex;
            card.setScaleX(1f - 0.04f * depth);
            card.setScaleY(1f - 0.04f * depth);
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            topView = card;
        }
    }
}
