/*
 * Gets a view model through Koin for any ViewModelStoreOwner, picking the scope by the owner's
 * type. Owners that are also ComponentCallbacks, such as activities, use the default scope Koin
 * gives that component. Any other owner uses the root scope of the globally started Koin
 * application. In both cases a small function object wraps the owner's ViewModelStore in a
 * ViewModelOwner. The scope, qualifier, that function, the class and the parameter supplier go to
 * EventUtils.resolveDependency, whose result is cast to T.
 */
package viewmodel;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.context.GlobalContext;

import org.koin.androidx.viewmodel.ViewModelOwner;

import org.koin.core.KoinApplication;

import kotlin.jvm.internal.Intrinsics;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.events.EventUtils;

import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

public final class ComponentViewModelKt {
    public static final <T extends ViewModel> T componentViewModel(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, KClass<T> clazz, Function0<? extends ParametersHolder> function0) {
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "<this>");
        ViewModel t;
        if (viewModelStoreOwner instanceof ComponentCallbacks) {
            // Both local classes capture the owner and build the same wrapper. Because they are
            // passed as functions, the store is read only when the function is invoked.
            class ComponentStoreFactory extends Lambda implements Function0 {
                public ComponentStoreFactory() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    ViewModelStoreOwner viewModelStoreOwner2 = viewModelStoreOwner;
                    Intrinsics.checkNotNullParameter(viewModelStoreOwner2, "storeOwner");
                    ViewModelStore viewModelStore = viewModelStoreOwner2.getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
                    return new ViewModelOwner(viewModelStore, null);
                }
            }
            Scope scopeOf = ComponentCallbackExtKt.getDefaultScope((ComponentCallbacks) viewModelStoreOwner);
            t = EventUtils.resolveDependency(scopeOf, qualifier, null, new ComponentStoreFactory(), clazz, function0);
        } else {
            // This is null only when Koin has not been started, which ends in the
            // IllegalStateException below. Koin must therefore be started before a non-component
            // owner asks for a view model.
            KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
            if (koinApplication != null) {
                class GlobalStoreFactory extends Lambda implements Function0 {
                    public GlobalStoreFactory() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        ViewModelStoreOwner viewModelStoreOwner2 = viewModelStoreOwner;
                        Intrinsics.checkNotNullParameter(viewModelStoreOwner2, "storeOwner");
                        ViewModelStore viewModelStore = viewModelStoreOwner2.getViewModelStore();
                        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
                        return new ViewModelOwner(viewModelStore, null);
                    }
                }
                GlobalStoreFactory globalStoreFactory = new GlobalStoreFactory();
                Scope rootScope = koinApplication.getKoin().getScopeRegistry().getRootScope();
                t = EventUtils.resolveDependency(rootScope, qualifier, null, globalStoreFactory, clazz, function0);
            } else {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
        }
        return (T) t;
    }
}
