/*
 * Builds and fills Leanback cards for a list of video aspect ratio choices, marking the card whose
 * type matches the player's current display type. createCardView makes each card and attaches the
 * shared key listener. bindCard reads the current type from the static GSYVideoType.getShowType()
 * rather than from an injected provider. It sets the selected flag and title and leaves the option
 * on the view as its tag.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.selrevik.video.tv.bean.VideoRatioOption;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import focus.CardFocusListener;

import tv.danmaku.ijk.media.exo2.R;

public class VideoRatioOptionsPresenter extends AbstractCardPresenter {
    /**
     * Applied to every created card; a null listener means cards get none.
     */
    public final View.OnKeyListener keyListener;

    public VideoRatioOptionsPresenter(Context context, View.OnKeyListener listener) {
        super(context);
        keyListener = listener;
    }

    @Override
    public BaseCardView createCardView() {
        final OptionCardView cardView = new OptionCardView(context);
        if (keyListener != null) {
            cardView.setOnKeyListener(keyListener);
        }
        return cardView;
    }

    @Override
    public void bindCard(Object item, BaseCardView view) {
        VideoRatioOption videoSizeOption = (VideoRatioOption) item;
        OptionCardView optionCardView = (OptionCardView) view;
        // Integer comparison against global player state: if the show type is 2 and this option's
        // type is 2, the card is marked selected; every other card is not.
        optionCardView.setSelectedOption(videoSizeOption.getType() == GSYVideoType.getShowType());
        TextView tv = view.findViewById(R.id.title);
        tv.setText(videoSizeOption.text());
        // The tag holds the bound option, so code holding only the view can read it back.
        view.setTag(videoSizeOption);
    }

    public static class OptionCardView extends BaseCardView {

        public static final int DEFAULT_SELECTION = 0;
        public boolean selected = false;

        public OptionCardView(Context context) {
            super(context, null, 2132017741);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(2131624020, this);

            // Focus changes go to CardFocusListener, and focusability in touch mode lets D-pad
            // focus reach the card.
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
         * Stores the flag, then recolors immediately based on current focus.
         */
        public void setSelectedOption(boolean selected) {
            this.selected = selected;
            updateTextColor();
        }
    }
}
