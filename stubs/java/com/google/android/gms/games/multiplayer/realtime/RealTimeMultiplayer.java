// Stand-in for Google Play Games services: only what GoogleMultiplayerListener uses.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMultiplayer {
    interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }
}
