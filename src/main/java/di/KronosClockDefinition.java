/*
 * Builds a TimeProvider from a KronosClock resolved in the scope and the Android Application. The
 * returned object is the TimeProvider, and the KronosClock must come from another Koin definition.
 */
package di;

import com.lyft.kronos.KronosClock;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import hk.TimeProvider;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class KronosClockDefinition extends Lambda implements Function2 {
    public static final KronosClockDefinition INSTANCE = new KronosClockDefinition();

    public KronosClockDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // If no KronosClock definition is loaded, this lookup fails before the TimeProvider is
        // built.
        KronosClock kronosClock = (KronosClock) scope2.get(Reflection.getOrCreateKotlinClass(KronosClock.class), null, null);
        Application application = ModuleExtKt.androidApplication(scope2);
        Module coreModule = CoreModules.coreModule;
        Intrinsics.checkNotNullParameter(kronosClock, "kronosClock");
        Intrinsics.checkNotNullParameter(application, "context");
        return new TimeProvider(kronosClock, application);
    }
}
