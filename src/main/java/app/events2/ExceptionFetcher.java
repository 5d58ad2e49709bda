/*
 * Two untyped fields serve two roles. As a DAO operation they are a key and an exception passed to
 * failFetch. As guarded work they are an Uploader and a Destination, and the uploader's store is
 * asked whether events are pending for that destination.
 */
package app.events2;

import runtime.Destination;
import sync.Guard;
import upload.Uploader;
import util.Transactions.Operation;

public final class ExceptionFetcher implements Guard.Work, Operation {
  public final Object fetcher;
  public final Object request;

  public ExceptionFetcher(Object fetcher, Object request) {
    this.fetcher = fetcher;
    this.request = request;
  }

  public void accept(Object listener) {
    EventDao.Key key = (EventDao.Key) this.fetcher;
    Exception exc = (Exception) this.request;
    EventDao eventDao = (EventDao) listener;
    eventDao.failFetch(key, exc);
  }

  @Override
  public Object execute() {
    Uploader uploader = (Uploader) this.fetcher;
    Destination destination = (Destination) this.request;
    return uploader.store.hasPendingEvents(destination);
  }
}
