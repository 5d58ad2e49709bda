/*
 * One click listener class that serves several screens: kind picks the action and fixes what
 * target must be, so a kind paired with the wrong target type throws ClassCastException on click.
 * Kinds 0 to 2 act on the tools sheet, a confirm dialog and a tool dialog; any other kind goes to
 * the home screen.
 */
package app.custom;

import android.view.View;

import dialogs.ConfirmDialog;
import dialogs.ToolDialog;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class ToolsClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ToolsClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      // Hides the sheet before telling its listener that the enhance tool was chosen.
      case 0:
         BottomSheetToolsView toolsView = (BottomSheetToolsView)target;
         Intrinsics.checkNotNullParameter(toolsView, "this$0");
         toolsView.hide();
         BottomSheetToolsView.Listener toolListener = toolsView.listener;
         if (toolListener != null) {
            toolListener.onToolSelected(BottomSheetToolsView.Tool.ENHANCE);
         }
         break;
      case 1:
         // The confirm callback runs first, then the dialog is dismissed even if no callback is
         // set.
         ConfirmDialog confirmDialog = (ConfirmDialog)target;
         Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
         kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm = confirmDialog.onConfirm;
         if (onConfirm != null) {
            onConfirm.invoke();
         }

         confirmDialog.dismiss();
         break;
      case 2:
         // Here the order is reversed: the dialog is dismissed before the close callback runs.
         ToolDialog toolDialog = (ToolDialog)target;
         Intrinsics.checkNotNullParameter(toolDialog, "this$0");
         toolDialog.dismiss();
         kotlin.jvm.functions.Function0<kotlin.Unit> onClose = toolDialog.onCloseDialog;
         if (onClose != null) {
            onClose.invoke();
         }
         break;
      // Every kind other than 0, 1 and 2 lands here and expects a HomeActivity.
      default:
         HomeActivity homeActivity = (HomeActivity)target;
         Intrinsics.checkNotNullParameter(homeActivity, "this$0");
         homeActivity.requestPermissionForAction(4);
      }

   }
}
