/*
 * Gets a view model through Koin for a Fragment. It resolves in the fragment's default Koin scope
 * but passes the hosting activity's ViewModelStore as the owner to EventUtils.resolveDependency.
 */
package viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import org.koin.androidx.viewmodel.ViewModelOwner;

import kotlin.jvm.internal.Intrinsics;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.events.EventUtils;

import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

public final class FragmentViewModelKt {
    public static final <T extends ViewModel> T fragmentViewModel(Fragment fragment, Qualifier qualifier, KClass<T> clazz, Function0<? extends ParametersHolder> function0) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // the view model is stored in the hosting activity's store
        class StoreOwnerFactory extends Lambda implements Function0 {
            public StoreOwnerFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so the owner must only be built while the fragment has an activity.
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
                return new ViewModelOwner(viewModelStore, null);
            }
        }
        // The scope is taken from the fragment, while the store comes from its activity.
        Scope scopeOf = ComponentCallbackExtKt.getDefaultScope(fragment);
        // The qualifier and parameter supplier are forwarded, as for any other view model request.
        return (T) EventUtils.resolveDependency(scopeOf, qualifier, null, new StoreOwnerFactory(), clazz, function0);
    }
}
