// Stand-in for the Pangle (bytedance openadsdk) SDK: a splash ad whose view is a plain frame with a skip button.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    private final FrameLayout splashView;
    private AdInteractionListener listener;

    /**
     * Never calls onAdShow or onAdTimeOver, unlike the real splash ad, which reports display and
     * countdown end.
     */
    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText("广告");
        splashView.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button skip = new Button(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> listener.onAdSkip());
        splashView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        splashView.setOnClickListener(v -> listener.onAdClicked(v, 0));
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
