/*
 * A listener event carrying one of two payloads, chosen by the constructor and recorded in type.
 * One is a position discontinuity, with its reason and new and old positions, for a
 * Player.Listener. The other is a media item transition, with its event time and reason, for an
 * AnalyticsListener.
 */
package player;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import androidx.media3.common.util.ListenerSet;

public final class ListenerAdapter4 implements ListenerSet.Event {
    /**
     * 0 for the position constructor and 1 for the media item one; no other value is ever
     * assigned, so the default branch never runs.
     */
    public final int type;

    /**
     * Holds the reason in both cases.
     */
    public final int index;
    public final Object first;
    public final Object second;

    public ListenerAdapter4(int index, Player.PositionInfo position, Player.PositionInfo oldPosition) {
        this.type = 0;
        this.index = index;
        this.first = position;
        this.second = oldPosition;
    }

    /**
     * The argument order differs from the other constructor: here the int comes last.
     */
    public ListenerAdapter4(AnalyticsListener.EventTime eventTime, MediaItem internalState, int index) {
        this.type = 1;
        this.first = eventTime;
        this.second = internalState;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        switch(type) {
            case 0: {
                int reason = this.index;
                Player.PositionInfo position = (Player.PositionInfo) this.first;
                Player.PositionInfo oldPosition = (Player.PositionInfo) this.second;
                Player.Listener eventListener = (Player.Listener) listener;
                // Both overloads are called, so a listener that overrides either the one-argument
                // or the three-argument form receives the event.
                eventListener.onPositionDiscontinuity(reason);
                eventListener.onPositionDiscontinuity(position, oldPosition, reason);
                break;
            }
            case 1: {
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                MediaItem internalState = (MediaItem) this.second;
                int reason = this.index;
                ((AnalyticsListener) listener).onMediaItemTransition(eventTime, internalState, reason);
                break;
            }
            default:
                break;
        }
    }
}
