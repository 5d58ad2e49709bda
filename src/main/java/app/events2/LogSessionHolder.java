/*
 * Wraps an Android LogSessionId for media metrics. The no-argument constructor is valid only below
 * API 31 and leaves the session null; the other constructor wraps a given id. getSession needs a
 * wrapped id and throws NullPointerException when the session is null.
 */
package app.events2;

import android.media.metrics.LogSessionId;

import java.util.Objects;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class LogSessionHolder {
   public final LogSessionHolder.SessionHolder session;

   // Initializes the holder type that matches the SDK level.
   static {
      if (Util.SDK_INT < 31) {
         new LogSessionHolder();
      } else {
         LogSessionHolder.SessionHolder none = LogSessionHolder.SessionHolder.NONE;
      }
   }

   public LogSessionHolder() {
      this.session = null;
      boolean belowApi31 = true;
      if (Util.SDK_INT >= 31) {
         belowApi31 = false;
      }
      // On API 31 or higher, checkState throws IllegalStateException, so this constructor cannot
      // be used there.
      Assertions.checkState(belowApi31);
   }

   public LogSessionHolder(LogSessionId logSessionId) {
      LogSessionHolder.SessionHolder sessionHolder = new LogSessionHolder.SessionHolder(logSessionId);
      this.session = sessionHolder;
   }

   public LogSessionId getSession() {
      LogSessionHolder.SessionHolder sessionHolder = this.session;
      Objects.requireNonNull(sessionHolder);
      return sessionHolder.sessionId;
   }

   public static final class SessionHolder {
      /**
       * NONE wraps the platform's LOG_SESSION_ID_NONE constant, a type that exists only from API
       * 31.
       */
      public static final LogSessionHolder.SessionHolder NONE = new LogSessionHolder.SessionHolder(LogSessionId.LOG_SESSION_ID_NONE);
      public final LogSessionId sessionId;

      public SessionHolder(LogSessionId logSessionId) {
         this.sessionId = logSessionId;
      }
   }
}
