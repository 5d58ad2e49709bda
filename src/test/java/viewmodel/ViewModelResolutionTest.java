/*
 * Checks that view models resolved through Koin live in the store of the owner that asks for them.
 * One activity gets the same instance on every call and a second activity gets a new one. A plain
 * store owner keeps its instance until its store is cleared, and a fragment gets its activity's
 * instance.
 */
package viewmodel;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import jk.JobViewModel;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.error.NoBeanDefFoundException;
import org.koin.core.qualifier.QualifierKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewModelResolutionTest {
    /**
     * Kotlin class token that the resolution functions take to name the view-model type.
     */
    private static final KClass<JobViewModel> JOB = JvmClassMappingKt.getKotlinClass(JobViewModel.class);

    @After
    public void stopKoin() {
        // Koin's global context lives beyond a single test, so it is stopped after each one.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void componentViewModelKeepsTheViewModelInTheOwnersStore() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JobViewModel viewModel = ComponentViewModelKt.componentViewModel(activity, null, JOB, null);
        assertSame(viewModel, ComponentViewModelKt.componentViewModel(activity, null, JOB, null));
        assertNotSame(viewModel, ComponentViewModelKt.componentViewModel(Robolectric.buildActivity(FragmentActivity.class).setup().get(), null, JOB, null));

        // an owner that is no Android component resolves from the root scope
        ViewModelStore store = new ViewModelStore();
        ViewModelStoreOwner owner = () -> store;
        JobViewModel stored = ComponentViewModelKt.componentViewModel(owner, null, JOB, null);
        assertSame(stored, ComponentViewModelKt.componentViewModel(owner, null, JOB, null));
        // Clearing the owner's store drops the held instance, so the next call has to build a new
        // one.
        store.clear();
        assertNotSame(stored, ComponentViewModelKt.componentViewModel(owner, null, JOB, null));
    }

    @Test
    public void fragmentViewModelSharesTheActivitysViewModel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so the lookup below can reach its activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        assertSame(ComponentViewModelKt.componentViewModel(activity, null, JOB, null), FragmentViewModelKt.fragmentViewModel(fragment, null, JOB, null));
        // the qualifier is forwarded: no JobViewModel is defined under this one
        assertThrows(NoBeanDefFoundException.class, () -> FragmentViewModelKt.fragmentViewModel(fragment, QualifierKt.named("other"), JOB, null));
    }
}
