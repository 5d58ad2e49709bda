package processing;

/** An edit the image-processing server is asked to make. */
public interface ImageAction {
}
