/*
 * Hosts the libGDX game on Android and acts as its PlayServices bridge for ads, Google sign-in and
 * the leaderboard. onCreate builds the game view, creates the banner, interstitial and rewarded ad
 * objects in setupAds, places the banner over the bottom of the game view, starts loading the
 * full-screen ads and builds the sign-in client. Calls from the game are moved onto the UI thread
 * with runOnUiThread, and interstitial follow-ups go back to the render thread through
 * Gdx.app.postRunnable. Sign-in goes through startActivityForResult, and onActivityResult submits
 * the stored level and then opens the leaderboard. The rewarded flag carries the ad callback's
 * result to the game, which polls and clears it.
 */
package com.dravenex.bubblyturtle;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dravenex.bubblyturtle.Logic.BubblyTurtleGame;
import com.dravenex.bubblyturtle.Logic.GameScreen;
import com.dravenex.bubblyturtle.Logic.PlayServices;

public class AndroidLauncher extends AndroidApplication implements PlayServices,RewardedVideoAdListener {

    private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";//bubblyturtle ad unit id

    private static final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";//bubblyturtle ad unit id

    private static final String REWARDEDAD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";

    /**
     * Created in setupAds, so it is null until that call; onCreate adds it to the layout only
     * after setupAds has run.
     */
    protected AdView bannerAd;

    InterstitialAd interstitialAd;

    private static final int requestCode = 1;

    /**
     * Request code for the sign-in activity; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Request code for the leaderboard screen; its result reaches onActivityResult, which does
     * nothing with it.
     */
    private static final int RC_LEADERBOARD_UI = 9004;

    private GoogleSignInClient mGoogleSignInClient;

    private RewardedVideoAd rewardedVideoAd;

    /**
     * Set by onRewarded on the ad callback thread and read and cleared by isRewardEarned from the
     * game, so volatile makes the write visible to the reading thread.
     */
    private volatile boolean rewarded;

    /**
     * Every method here does nothing, and isSignedIn and isRewardEarned always return false.
     */
    final PlayServices ply = new PlayServices() {
        @Override
        public void getEmail() {

        }

        @Override
        public boolean isSignedIn() {
            return false;
        }

        @Override
        public void signIn() {

        }

        @Override
        public void signOut() {

        }

        @Override
        public void rateGame() {

        }

        @Override
        public void unlockAchievement(String achievementId) {

        }

        @Override
        public void submitScore(int highScore) {

        }

        @Override
        public void submitLevel(int levelComplete) {

        }

        @Override
        public void showAchievement() {

        }

        @Override
        public void showScore() {

        }

        @Override
        public void showLevel() {

        }

        @Override
        public void showLeaderboard() {

        }

        @Override
        public void showRewardedVideo() {

        }

        @Override
        public boolean isRewardEarned() {
            return false;
        }

        @Override
        public void showInterstitialAd(Runnable then) {

        }

        @Override
        public void showBannerAd() {

        }

        @Override
        public void hideBannerAd() {

        }
    };

    /**
     * Built around the ply stubs, not this activity; it is the game passed to GameScreen.SaveScore
     * after a sign-in, while the game that is shown is a new instance created in onCreate.
     */
    BubblyTurtleGame bubblyTurtleGame = new BubblyTurtleGame(ply);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The game gets this activity as its PlayServices, so its ad and leaderboard calls reach
        // the methods below.
        View gameView = initializeForView(new BubblyTurtleGame(this),config);

        // Must run before the banner is added to the layout and before the full-screen ads are
        // loaded, because it creates all three ad objects.
        setupAds();

        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams adParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The banner sits over the bottom of the full-screen game view and does not shrink it.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layout.addView(bannerAd,adParams);


        setContentView(layout);

        loadRewardedVideoAd();
        requestNewInterstitial();

        // Built last in onCreate; signIn needs it, so sign-in can start only after onCreate has
        // finished.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestEmail()
                        .build());

    }

    @Override
    public void showLeaderboard() {
        System.out.println("reached leaderboard");
        // Without an account there is no leaderboard client: sign in first, and the sign-in
        // result comes back here.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {
            signIn();
            return;
        }
        // The leaderboard screen opens only once the intent has been fetched; if that fails,
        // nothing is shown.
        Games.getLeaderboardsClient(this,account)
                .getLeaderboardIntent(getString(R.string.leaderboard_id))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, RC_LEADERBOARD_UI);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent intent){
        super.onActivityResult(requestCode,resultCode,intent);

        if(requestCode == RC_SIGN_IN){
            // On success, the account is logged, the level is submitted and the leaderboard is
            // opened again, and this time showLeaderboard finds the account and does not start
            // another sign-in.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            if(result.isSuccess()){
                GoogleSignInAccount signedInAccount = result.getSignInAccount();
                System.out.println("signedInAccount.getDisplayName()"+signedInAccount.getDisplayName());
                System.out.println("signedInAccount.getAccount()"+signedInAccount.getAccount());
                System.out.println("signedInAccount.getEmail()"+signedInAccount.getEmail());
                System.out.println("signedInAccount.getId()"+signedInAccount.getId());
                // Constructed before SaveScore.prefs is read on the next line.
                new GameScreen.SaveScore(bubblyTurtleGame,0);
                // Submits the "level" entry from SaveScore.prefs, with SaveScore.levelComplete as
                // the fallback value.
                Games.getLeaderboardsClient(this,signedInAccount)
                        .submitScore(getString(R.string.leaderboard_id),GameScreen.SaveScore.prefs.getInteger("level",GameScreen.SaveScore.levelComplete));
                showLeaderboard();
            }else{
                // The status may carry no message; a null or empty one is replaced with the
                // signin_other_error string so the dialog always has text.
                String message = result.getStatus().getStatusMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }

                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).show();


            }
        }
    }

    private void revokeAccess() {
        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    /**
     * Called after each shown or missing interstitial, because a loaded interstitial is used up
     * once it has been shown.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Uses the listener set in setupAds, so setupAds must have run first.
     */
    private void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(REWARDEDAD_UNIT_ID,
                new AdRequest.Builder().build());
    }

    public void setupAds() {
        //Banner Ad
        bannerAd = new AdView(this);
        // Hidden until showBannerAd; with a black background it does not show a blank area while
        // an ad loads.
        bannerAd.setVisibility(View.INVISIBLE);
        bannerAd.setBackgroundColor(Color.BLACK);
        bannerAd.setAdUnitId(BANNER_AD_UNIT_ID);
        bannerAd.setAdSize(AdSize.SMART_BANNER);


        //Interstitial Ad

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        //Rewarded Video Ad
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity gets the reward callbacks, and onRewarded is the only one that does
        // anything.
        rewardedVideoAd.setRewardedVideoAdListener(this);




    }


    @Override
    public void getEmail() {

    }

    @Override
    public boolean isSignedIn() {
        // Always returns false, whatever the account state.
        return false;
    }

    @Override
    public void signIn() {
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);

    }

    @Override
    public void signOut() {
    }

    @Override
    public void rateGame() {

    }

    @Override
    public void unlockAchievement(String achievementId) {

    }

    @Override
    public void submitScore(int highScore) {
    }

    @Override
    public void submitLevel(int levelComplete) {

    }

    @Override
    public void showAchievement() {

    }

    @Override
    public void showScore() {

    }

    @Override
    public void showLevel() {

    }

    @Override
    public void showBannerAd() {
        // The game calls from its own thread, and Android views can only be changed on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAd.setVisibility(View.VISIBLE);

                AdRequest request = new AdRequest.Builder().build();

                // Every call requests a fresh banner ad, even if one is already showing.
                bannerAd.loadAd(request);
            }
        });
    }

    @Override
    public void hideBannerAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAd.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showInterstitialAd(final Runnable then) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(then != null){
                    // Once the ad closes, then runs on the libGDX render thread and the next
                    // interstitial is requested. With a null then, no listener is set in this
                    // call.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Gdx.app.postRunnable(then);
                            requestNewInterstitial();
                        }
                    });

                }

                // When no ad is loaded, nothing is shown and then goes on to the render thread at
                // once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                else {
                    if (then != null) {
                        Gdx.app.postRunnable(then);
                    }
                    requestNewInterstitial();
                }
            }
        });
    }

    @Override
    public void showRewardedVideo() {
        runOnUiThread(new Runnable() {
            public void run() {
                // If no video is loaded, nothing is shown and the game gets no reward.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
                // Runs right after show, whether or not an ad was shown, to request the next
                // video.
                loadRewardedVideoAd();
            }
        });
    }

    @Override
    public boolean isRewardEarned() {
        // Reads and clears the flag, so one reward is reported only once: after onRewarded, the
        // first call returns true and later calls return false.
        boolean earned = rewarded;
        rewarded=false;
        return earned;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward type and amount in rewardItem are not used; any reward just sets the flag.
        rewarded = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int error) {
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
