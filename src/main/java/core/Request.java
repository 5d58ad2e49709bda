package core;

/** A request to the backend. */
public interface Request {
}
