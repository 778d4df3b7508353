// Stand-in for the Pangle (bytedance openadsdk) SDK: a reward video ad holding its listeners.
package com.bytedance.sdk.openadsdk;

/**
 * Only holds its listeners, never calling them; the real ad calls them during playback.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public RewardAdInteractionListener getRewardAdInteractionListener() {
        return interactionListener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
