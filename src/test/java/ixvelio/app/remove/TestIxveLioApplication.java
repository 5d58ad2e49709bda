package ixvelio.app.remove;

import org.koin.core.context.GlobalContext;

/** The app as tests start it: Robolectric makes a new application for each test, so the last test's Koin stops first. */
public class TestIxveLioApplication extends IxveLioApplication {
    @Override
    public void onCreate() {
        // Must run before super.onCreate(), which starts Koin again.
        GlobalContext.INSTANCE.stopKoin();
        super.onCreate();
    }
}
