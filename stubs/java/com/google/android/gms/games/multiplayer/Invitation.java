// Stand-in for Google Play Games services.
package com.google.android.gms.games.multiplayer;

public interface Invitation {
}
