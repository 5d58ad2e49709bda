/*
 * Runnable that, when run, sets the given holder's flagEnabled field to true.
 */
package app.media;

public final class FlagSetterTask implements Runnable {
    public final FlagHolder holder;

    public FlagSetterTask(FlagHolder flagHolder) {
        this.holder = flagHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.flagEnabled = true;
    }
}
