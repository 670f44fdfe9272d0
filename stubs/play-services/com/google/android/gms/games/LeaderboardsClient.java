package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games' LeaderboardsClient: submitted scores stay in memory, each
 * player's best per leaderboard, and the leaderboard screen's intent names the leaderboard and
 * carries the player's best on it.
 */
public class LeaderboardsClient {
    private static final Map<String, Long> BEST_SCORES = new HashMap<>();

    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public void submitScore(String leaderboardId, long score) {
        BEST_SCORES.merge(leaderboardId + " " + account.getEmail(), score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Long best = BEST_SCORES.get(leaderboardId + " " + account.getEmail());
        return new Task<>(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboard", leaderboardId)
                .putExtra("score", best));
    }
}
