/*
 * Lists playback speed options as focusable cards and highlights the option whose speed equals the
 * value the SpeedProvider reports. bindView colors each card, records the highlighted card in
 * selectedCard and stores the option as the card's tag. createCardView builds a
 * SpeedOptionCardView and attaches the key listener when one is given.
 */
package com.selrevik.video.tv.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.selrevik.video.tv.bean.SpeedOption;

import tv.danmaku.ijk.media.exo2.R;

public class SpeedOptionsPresenter extends AbstractCardPresenter<SpeedOptionsPresenter.SpeedOptionCardView, SpeedOption> {

    public final View.OnKeyListener keyListener;
    public final SpeedProvider speedProvider;

    public SpeedOptionsPresenter(Context context, View.OnKeyListener keyListener, SpeedProvider speedProvider) {
        super(context);
        this.keyListener = keyListener;
        this.speedProvider = speedProvider;
    }

    /**
     * Set only when a card matches and never cleared here, so after the speed changes it still
     * holds the earlier card until a matching card is bound.
     */
    public SpeedOptionCardView selectedCard;

    @Override
    public void bindView(SpeedOption option, SpeedOptionCardView filterOptionCardView) {
        final int color;
        // Floats are compared exactly: 1.5f matches 1.5f, but a computed speed that differs in its
        // last bit does not match.
        if (option.getSpeed() == speedProvider.getCurrentSpeed()) {
            color = context.getResources().getColor(2131099710);
            selectedCard = filterOptionCardView;
        } else {
            color = context.getResources().getColor(R.color.white);
        }
        TextView tvVipTab = filterOptionCardView.findViewById(2131427684);
        tvVipTab.setTextColor(color);
        tvVipTab.setText(option.getName());
        filterOptionCardView.setTag(option);
    }

    @Override
    public SpeedOptionCardView createCardView() {
        SpeedOptionCardView filterOptionCardView = new SpeedOptionCardView(context);
        if (keyListener != null) {
            filterOptionCardView.setOnKeyListener(keyListener);
        }
        return filterOptionCardView;
    }

    /**
     * Inflates its content layout into itself and is made focusable and clickable, so D-pad focus
     * and key presses reach the card and its key listener.
     */
    public static class SpeedOptionCardView extends BaseCardView {

        public SpeedOptionCardView(Context context) {
            super(context, null, 2132017744);

            LayoutInflater.from(getContext()).inflate(2131624021, this);

            setFocusableInTouchMode(true);
            setFocusable(true);
            setClickable(true);
        }
    }

    /**
     * Asked on every bind, so the highlight follows the speed current at bind time.
     */
    public interface SpeedProvider {
        public float getCurrentSpeed();
    }
}
