package enhance;

/** Zoom choices of the enhance screen. */
public final class EnhanceHelper {
    private EnhanceHelper() {
    }

    /**
     * Sets the zoom factor and, with process, enhances at it. Bit 2 of mask takes process's
     * default, true.
     */
    public static void applyZoom(EnhanceImageViewModel viewModel, int zoom, boolean process, int mask) {
        // Example: mask 2 with process false still enhances; mask 0 keeps the caller's process.
        if ((mask & 2) != 0) {
            process = true;
        }
        viewModel.setAction(new EnhanceImageFactor(zoom));
        if (process) {
            viewModel.enhance();
        }
    }
}
