// Stands in for the app's stored purchase state (Play Billing): unpaid, until a test's own call changes it.
package purchase;

public final class Tresure {
    private static boolean purchased;

    private Tresure() {
    }

    public static Boolean appPurchase() {
        return purchased;
    }

    /** For tests only. */
    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }
}
