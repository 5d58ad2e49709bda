/*
 * Either attaches an event to an EventDao under a key or, as a file loader callback, records the
 * loaded file and its source on a fetcher task and then runs the task's completion hook.
 */
package app.events2;

import java.io.File;

import download.FileLoader;
import loader.Fetcher;
import loader.Source;
import media.Event;
import util.Transactions.Operation;

public final class FileReadyHandler implements Operation, FileLoader.Callback {
  public final Object first;
  public final Object second;

  public FileReadyHandler(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  public void accept(Object listener) {
    EventDao.Key key = (EventDao.Key) this.first;
    Event event = (Event) this.second;
    EventDao eventDao = (EventDao) listener;
    eventDao.attach(key, event);
  }

  public void onFileReady(File file) {
    Fetcher.Task task = (Fetcher.Task) this.first;
    Source source = (Source) this.second;
    task.source = source;
    task.file = file;
    // The hook is read only after both fields are set, so it sees them; a null hook is skipped.
    Runnable onDone = task.onDone;
    if (onDone != null) {
      onDone.run();
    }
  }
}
