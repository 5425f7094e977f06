/*
 * Plain holder for a playback state, made of a playing flag, a position and a timestamp, all
 * public and mutable.
 */
package com.norlaria.models;

public class RoomStatus {
    public boolean isPlaying;
    public long position;
    public long timestamp;
}
