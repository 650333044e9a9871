/*
 * Builds and fills Leanback cards for a list of playback speed choices, so the card matching the
 * current speed can be marked. createCardView makes each card and attaches the shared key
 * listener. bindCard then casts the item to a SpeedOption and compares its speed with the value
 * from SpeedProvider. It sets the card's selected flag and title and leaves the option on the view
 * as its tag. The card picks its title color from its focus state and that selected flag.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.selrevik.video.tv.bean.SpeedOption;

import focus.CardFocusListener;

import tv.danmaku.ijk.media.exo2.R;

public class SpeedOptionsPresenter extends AbstractCardPresenter {
    /**
     * Every card this presenter creates gets this listener; when it is null, cards get no key
     * listener at all.
     */
    public final View.OnKeyListener keyListener;
    /**
     * Read again on every bind, so each card reflects the speed current at the moment it is bound.
     */
    public final SpeedProvider speedProvider;

    public SpeedOptionsPresenter(Context context, View.OnKeyListener listener, SpeedProvider speedProvider) {
        super(context);
        keyListener = listener;
        this.speedProvider = speedProvider;
    }

    @Override
    public BaseCardView createCardView() {
        SpeedOptionCardView cardView = new SpeedOptionCardView(context);
        if (keyListener != null) {
            cardView.setOnKeyListener(keyListener);
        }
        return cardView;
    }

    @Override
    public void bindCard(Object item, BaseCardView view) {
        SpeedOption speedOption = (SpeedOption) item;
        SpeedOptionCardView optionCardView = (SpeedOptionCardView) view;
        // Exact float equality: an option of 1.5 against a provider value of 1.5 marks the card,
        // but 1.4999 would leave no card marked.
        optionCardView.setSelectedOption(speedOption.getSpeed() == speedProvider.getSpeed());
        TextView tv = view.findViewById(R.id.title);
        tv.setText(speedOption.text());
        // The view's tag carries the bound option, so code holding only the view can get it back.
        view.setTag(speedOption);
    }

    public static class SpeedOptionCardView extends BaseCardView {
        public static final int DEFAULT_SELECTION = 0;
        public boolean selected = false;

        public SpeedOptionCardView(Context context) {
            super(context, null, 2132017741);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(2131624020, this);

            // Focus changes are handed to CardFocusListener, and the card is made focusable even
            // in touch mode so D-pad navigation can land on it.
            setOnFocusChangeListener(new CardFocusListener(this));
            setFocusableInTouchMode(true);
            setFocusable(true);
            setClickable(true);
        }

        // Focused cards are white; an unfocused selected card uses the highlight color.
        public void updateTextColor() {
            TextView optionsText = findViewById(R.id.title);
            boolean hasFocus = isFocused();
            if (hasFocus) {
                optionsText.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                if (selected) {
                    optionsText.setTextColor(getContext().getResources().getColor(2131099702));
                } else {
                    optionsText.setTextColor(getContext().getResources().getColor(R.color.white));
                }
            }
        }

        /**
         * Recolors at once, using whatever focus the card has right now.
         */
        public void setSelectedOption(boolean selected) {
            this.selected = selected;
            updateTextColor();
        }
    }

    /**
     * Supplies the current speed without the presenter holding a player reference.
     */
    public interface SpeedProvider {
        float getSpeed();
    }
}
