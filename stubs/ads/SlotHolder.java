// Stands in for Crashlytics' breadcrumb receiver: holds the handler breadcrumbs go to.
package ads;

import crumbs.BreadcrumbHandler;

public final class SlotHolder {
    public BreadcrumbHandler value;

    public SlotHolder(int type) {
    }
}
