// Stands in for Crashlytics' breadcrumb handler.
package crumbs;

public interface BreadcrumbHandler {
}
