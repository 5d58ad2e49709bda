/*
 * Declares the callbacks through which player events reach a listener; each one takes a Key first
 * and has an empty default body. An implementer overrides only the events it follows. A caller can
 * invoke any callback on any listener without checking what that listener handles. Key is a final
 * class with no members, so it is passed along only as an object.
 */
package app.events2;

import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.util.List;

import media.Config;
import media.Event;
import media.EventBatch;
import media.Query;
import media.State;
import text.Captions;

/**
 * Listener of the player's events, each given with the key of the moment it happened. A listener
 * overrides the events it follows; the others do nothing.
 */
public interface EventDao {
  /** When and where in the playback an event happened. */
  final class Key {
  }

  default void clear(Key key) {}

  default void clearMap(Key key) {}

  /**
   * saveContext and saveEvents share the parameters (Key, Format), as do attachContext and
   * attachEvents with a reuse evaluation. An override must use the exact name, since the types
   * alone don't tell these apart.
   */
  default void saveContext(Key key, Format format) {}

  default void attachContext(Key key, Format format, DecoderReuseEvaluation reuse) {}

  default void markContext(Key key, int trackType, Format format) {}

  default void saveEvents(Key key, Format format) {}

  default void attachEvents(Key key, Format format, DecoderReuseEvaluation reuse) {}

  default void attachMedia(Key key, LoadEventInfo loadInfo, MediaLoadData loadData) {}

  default void saveBatch(Key key, EventBatch batch) {}

  default void setOptions(Key key, EventBatch batch) {}

  default void savePayload(Key key, VideoSize size) {}

  default void saveFields(Key key, int width, int height, int rotation, float ratio) {}

  default void reportError(Key key, Exception error) {}

  default void failWith(Key key, Exception error) {}

  default void failFetch(Key key, Exception error) {}

  default void attach(Key key, Event event) {}

  default void resetCount(Key key) {}

  default void setCount(Key key, int count) {}

  default void addDrop(Key key, Object output, long time) {}

  default void setState(Key key, State state) {}

  default void fetch(Key key, Captions captions) {}

  default void unlogString(Key key, String name) {}

  default void logString(Key key, String name) {}

  default void setParams(Key key, Query query) {}

  default void setPosition(Key key, int position) {}

  default void setStatus(Key key, int status) {}

  default void setConfig(Key key, Config config) {}

  default void clearStart(Key key, String name, long duration) {}

  default void updateEnd(Key key, String name, long initializedAt, long duration) {}

  default void markState(Key key, int trackType, String name, long duration) {}

  default void markStart(Key key, String name, long duration) {}

  default void markEnd(Key key, String name, long initializedAt, long duration) {}

  /**
   * styles is a raw List, so its element type is not checked at compile time.
   */
  default void setStyles(Key key, List styles) {}

  default void store(Key key, DecoderCounters counters) {}

  default void storeCount(Key key, int trackType, DecoderCounters counters) {}

  default void recordTime(Key key, long time) {}

  default void recordTimedCode(Key key, long time, int code) {}
}
