package nk

import androidx.annotation.StringRes

/** State of a screen's progress dialog. */
sealed class LoadingState {
    object Hidden : LoadingState()

    /**
     * The annotation lets lint check that a string resource id is passed.
     */
    class Showing(@StringRes val messageResId: Int) : LoadingState()
}
