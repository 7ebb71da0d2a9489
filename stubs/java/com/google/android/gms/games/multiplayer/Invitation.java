// Stand-in for Google Play Games services: only what GoogleMultiplayerListener uses.
package com.google.android.gms.games.multiplayer;

public interface Invitation {
}
