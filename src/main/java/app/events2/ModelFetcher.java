/*
 * As guarded work, it casts its fields to an Uploader and a Destination and returns the events
 * that the uploader's store loads for that destination. As a DAO operation, the same fields are
 * instead a key and Captions passed to fetch. Which cast applies depends only on the interface
 * method called.
 */
package app.events2;

import runtime.Destination;
import sync.Guard;
import text.Captions;
import upload.Uploader;
import util.Transactions.Operation;

public final class ModelFetcher implements Operation, Guard.Work {
  public final Object fetcher;
  public final Object request;

  public ModelFetcher(Object fetcher, Object request) {
    this.fetcher = fetcher;
    this.request = request;
  }

  public Object execute() {
    Uploader uploader = (Uploader) this.fetcher;
    Destination destination = (Destination) this.request;
    return uploader.store.loadEvents(destination);
  }

  public void accept(Object listener) {
    EventDao.Key key = (EventDao.Key) this.fetcher;
    Captions captions = (Captions) this.request;
    EventDao eventDao = (EventDao) listener;
    eventDao.fetch(key, captions);
  }
}
