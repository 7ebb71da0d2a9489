/*
 * Forwards Google Play Games multiplayer callbacks to native code, since every listener method in
 * this class is declared native with no Java body. A single instance can handle invitations,
 * incoming real-time messages, acknowledgements of reliable sends, room status changes and room
 * lifecycle events. Room and participant data pass to the native side exactly as the library
 * supplies them. No state is kept in Java.
 */
package com.drarovex.GooglePlayServices;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.List;

/**
 * Implements five listener interfaces so one object can be registered with each of the
 * corresponding Play Games calls.
 */
public class GoogleMultiplayerListener implements OnInvitationReceivedListener, RealTimeMessageReceivedListener, RealTimeMultiplayer.ReliableMessageSentCallback,RoomStatusUpdateListener, RoomUpdateListener {
    public native void onInvitationReceived(Invitation invitation);
    public native void onInvitationRemoved(String invitationId);
    public native void onRealTimeMessageReceived(RealTimeMessage message);
    /**
     * The tokenId matches the token returned when the reliable message was sent, which lets native
     * code pair each acknowledgement with its send.
     */
    public native void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    public native void onConnectedToRoom(Room room);
    public native void onDisconnectedFromRoom(Room room);
    public native void onP2PConnected(String participantId);
    public native void onP2PDisconnected(String participantId);
    /**
     * Each peer callback gets the room plus the ids of only the participants this event concerns.
     */
    public native void onPeerDeclined(Room room, List<String> participantIds);
    public native void onPeerInvitedToRoom(Room room, List<String> participantIds);
    public native void onPeerJoined(Room room, List<String> participantIds);
    public native void onPeerLeft(Room room, List<String> participantIds);
    public native void onPeersConnected(Room room, List<String> participantIds);
    public native void onPeersDisconnected(Room room, List<String> participantIds);
    public native void onRoomAutoMatching(Room room);
    /**
     * Room lifecycle callbacks report a status code, so native code must check it before using the
     * room.
     */
    public native void onRoomConnected(int statusCode, Room room);
    public native void onRoomConnecting(Room room);
    public native void onJoinedRoom(int statusCode, Room room);
    public native void onLeftRoom(int statusCode, String roomId);
    public native void onRoomCreated(int statusCode, Room room);

}
