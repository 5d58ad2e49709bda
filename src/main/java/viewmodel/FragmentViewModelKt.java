package viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import bj.ViewModelStoreParams;

import fa.Intrinsics;

import fb.KoinScopes;

import fh.Function0;

import gh.Lambda;

import app.events.EventUtils;

import mh.KClass;

import mj.ParametersHolder;

import nj.Qualifier;

import pj.Scope;

public final class FragmentViewModelKt {
    /**
     * Resolves a view model of type T from the fragment's Koin scope, kept in the hosting
     * activity's store so fragments of one activity share the instance.
     */
    public static final <T extends ViewModel> T fragmentViewModel(Fragment fragment, Qualifier qualifier, KClass<T> clazz, Function0<? extends ParametersHolder> function0) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // the view model is stored in the hosting activity's store
        class StoreOwnerFactory extends Lambda implements Function0 {
            public StoreOwnerFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // requireActivity throws if the fragment is not attached, so this must only run
                // while the fragment has a host.
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
                return new ViewModelStoreParams(viewModelStore, null, 2);
            }
        }
        Scope scopeOf = KoinScopes.scopeOf(fragment);
        // The qualifier and parameter supplier passed in are not forwarded; only the type and
        // store owner decide which instance is returned.
        return (T) EventUtils.resolveDependency(scopeOf, null, null, new StoreOwnerFactory(), clazz, null);
    }
}
