package core;

/** Maps a response to what the pipeline hands on. */
public interface ResultMapper {
    /**
     * Input and output are untyped; each mapper casts the response itself.
     */
    Object apply(Object response);
}
