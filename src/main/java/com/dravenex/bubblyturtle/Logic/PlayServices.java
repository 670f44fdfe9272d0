/*
 * Declares the platform operations the shared game code calls on an injected implementation:
 * sign-in, score and level submission, achievements, leaderboard, rating, banner, interstitial and
 * rewarded ads, and email.
 */
package com.dravenex.bubblyturtle.Logic;

public interface PlayServices {
    public boolean isSignedIn();

    void signIn();

    void signOut();

    void submitScore(int highScore);
    void submitLevel(int level);
    void rateGame();

    public void unlockAchievement(String id);

    void showAchievement();

    void showScore();
    void showLevel();

    void showLeaderboard();

    void showBannerAd();

    void hideBannerAd();

    void showInterstitialAd(Runnable then);

    void showRewardedVideo();

    boolean isRewardEarned();

    public void getEmail();
}
