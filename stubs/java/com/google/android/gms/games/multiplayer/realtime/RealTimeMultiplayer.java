// Stand-in for Google Play Games services.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMultiplayer {
    interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }
}
