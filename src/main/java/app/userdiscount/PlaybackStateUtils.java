/*
 * Null-safe reads from a BootstrapV2Payload: the privacy policy text and three player-state
 * checks. Each public method forwards to a private helper. The state checks walk from payload to
 * player info to state and return false at the first null. Then they ask the state whether it is
 * playing or paused, or ask RideSummary whether it is live.
 */
package app.userdiscount;

import api.models.BootstrapV2Payload;
import api.models.PlayerInfo;
import api.models.PrivacyPolicyResponse;
import api.models.RideSummary;

import kotlin.text.StringsKt;

public abstract class PlaybackStateUtils {
    public static final String getNonBlankText(BootstrapV2Payload boot) {
        return extractText(boot);
    }

    public static final boolean isPlaying(BootstrapV2Payload boot) {
        return checkPlaying(boot);
    }

    public static final boolean isPaused(BootstrapV2Payload boot) {
        return checkPaused(boot);
    }

    public static final boolean isLive(BootstrapV2Payload boot) {
        return checkLive(boot);
    }

    private static final String extractText(BootstrapV2Payload boot) {
        // A null payload and a payload without a policy both lead to null text.
        PrivacyPolicyResponse policy = boot != null ? boot.getPrivacyPolicy() : null;
        String text = policy != null ? policy.getText() : null;
        // Null text and text that StringsKt.isBlank rejects both map to null, so callers get
        // either null or non-blank text.
        boolean isEmpty = (text == null || StringsKt.isBlank(text) ? true : false);
        return isEmpty ? null : text;
    }

    private static final boolean checkPlaying(BootstrapV2Payload boot) {
        if (boot == null) {
            return false;
        }
        PlayerInfo info = boot.getPlayerInfo();
        if (info == null) {
            return false;
        }
        PlayerInfo.PlayerState state = info.getState();
        // Short-circuit && keeps isPlaying from being called on a null state.
        return state != null && state.isPlaying();
    }

    private static final boolean checkPaused(BootstrapV2Payload boot) {
        if (boot == null) {
            return false;
        }
        PlayerInfo info = boot.getPlayerInfo();
        if (info == null) {
            return false;
        }
        PlayerInfo.PlayerState state = info.getState();
        // Same walk as the playing check; playing and paused are read separately, so both may be
        // false.
        return state != null && state.isPaused();
    }

    private static final boolean checkLive(BootstrapV2Payload boot) {
        if (boot == null) {
            return false;
        }
        PlayerInfo info = boot.getPlayerInfo();
        if (info == null) {
            return false;
        }
        PlayerInfo.PlayerState state = info.getState();
        // Unlike the other two checks, liveness is decided by the static RideSummary.isLive rather
        // than by a method of the state.
        return state != null && RideSummary.isLive(state);
    }
}
