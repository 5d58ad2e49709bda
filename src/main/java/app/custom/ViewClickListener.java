/*
 * Click listener whose kind picks one of five actions on a matching target: choosing the anime
 * tool from the bottom sheet, closing an info dialog, running a tool dialog's primary action,
 * stepping a picker's selection back one item, and opening the subscription management link from
 * the premium screen. A target of the wrong type for its kind throws ClassCastException when
 * clicked.
 */
package app.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dialogs.InfoDialog;
import dialogs.ToolDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import picker.PickerFragment;
import picker.PickerItem;
import picker.PickerState;
import picker.PickerViewModel;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class ViewClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ViewClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         BottomSheetToolsView toolsView = (BottomSheetToolsView)target;
         Intrinsics.checkNotNullParameter(toolsView, "this$0");
         toolsView.hide();
         BottomSheetToolsView.Listener toolListener = toolsView.listener;
         if (toolListener != null) {
            toolListener.onToolSelected(BottomSheetToolsView.Tool.ANIME);
         }
         break;
      case 1:
         // Dismisses before the onDismissed callback runs; the callback is optional.
         InfoDialog infoDialog = (InfoDialog)target;
         Intrinsics.checkNotNullParameter(infoDialog, "this$0");
         infoDialog.dismiss();
         kotlin.jvm.functions.Function0<kotlin.Unit> onDismissed = infoDialog.onDismissed;
         if (onDismissed != null) {
            onDismissed.invoke();
         }
         break;
      case 2:
         ToolDialog toolDialog = (ToolDialog)target;
         Intrinsics.checkNotNullParameter(toolDialog, "this$0");
         // The dialog stays open here; only the primary action runs, if one is set.
         kotlin.jvm.functions.Function0<kotlin.Unit> onPrimaryAction = toolDialog.primaryAction;
         if (onPrimaryAction != null) {
            onPrimaryAction.invoke();
         }
         break;
      case 3:
         // Moves the selection to the item before the current one. Nothing happens when no item is
         // selected, when it is not in the list, or when it is first: with items [A, B, C], B
         // selected gives A, and A selected gives index -1 and no change.
         PickerFragment fragment = (PickerFragment)target;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         PickerViewModel viewModel = fragment.getViewModel();
         PickerItem selected = viewModel.state.getValue().selected;
         if (selected != null) {
            List<PickerItem> items = viewModel.state.getValue().items;
            int index = items.indexOf(selected);
            if (index != -1) {
               int previousIndex = index - 1;
               if (previousIndex >= 0) {
                  PickerItem previous = items.get(previousIndex);
                  // The list and the previous item come from reads taken before the loop; only the
                  // state swap is retried.
                  kotlinx.coroutines.flow.MutableStateFlow<PickerState> state = viewModel.state;
                  Object current;
                  PickerState currentState;
                  // retry until the state swap is not overtaken by another update
                  do {
                     Object value;
                     current = value = state.getValue();
                     currentState = (PickerState)value;
                  } while (!state.compareAndSet((PickerState)current,
                          PickerState.copy(currentState, null, previous, null, null, null, false, false, 0, false, false, false,
                          2045)));
               }
            }
         }
         break;
      default:
         // Any kind above 3 ends here and expects a PremiumPlanActivity.
         PremiumPlanActivity premiumActivity = (PremiumPlanActivity)target;
         Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
         Context context = IxveLioApplication.instance;
         // Fails with an uninitialized-property error if the application instance has not been
         // set.
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
         }

         // Reads the URL from the private snap_edit preferences; when it is absent, the empty
         // string is parsed and the view intent is still started with that empty Uri.
         String url = context.getSharedPreferences("snap_edit", 0).getString("SUBSCRIPTION_MANAGEMENT_URL", (String)null);
         Uri uri = Uri.parse(url == null ? "" : url);
         premiumActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
      }

   }
}
