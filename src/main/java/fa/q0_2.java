package fa;

/** Hands the release build's null checks on to Kotlin's own {@link kotlin.jvm.internal.Intrinsics}. */
public final class q0_2 {
    private q0_2() {
    }

    public static void k(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void h(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void x(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
