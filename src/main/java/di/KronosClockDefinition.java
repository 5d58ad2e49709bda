package di;

import ag.KronosClock;

import android.app.Application;

import fa.Intrinsics;

import fh.Function2;

import gh.Lambda;
import gh.Reflection;

import hk.TimeProvider;

import i7.KoinAndroidExt;

import lj.Module;

import mj.ParametersHolder;

import pj.Scope;

/**
 * Factory definition that wraps the registered KronosClock and the application into a
 * TimeProvider.
 */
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
        // KronosClock must be registered elsewhere; if it is missing, resolving this throws.
        KronosClock kronosClock = (KronosClock) scope2.get(Reflection.getOrCreateKotlinClass(KronosClock.class), null, null);
        Application application = KoinAndroidExt.androidApplication(scope2);
        Module coreModule = CoreModules.coreModule;
        Intrinsics.checkNotNullParameter(kronosClock, "kronosClock");
        Intrinsics.checkNotNullParameter(application, "context");
        return new TimeProvider(kronosClock, application);
    }
}
