/*
 * Forwards a click on one tool entry to the owning dialog's onToolSelect callback, passing the
 * tool bound at construction.
 */
package dk;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import dialogs.ToolDialog;

import kotlin.jvm.functions.Function1;

public final class ToolClickListener implements View.OnClickListener {

    public final ToolDialog dialog;
    public final ToolDialog.Tool tool;

    public ToolClickListener(ToolDialog toolDialog, ToolDialog.Tool tool) {
        this.dialog = toolDialog;
        this.tool = tool;
    }

    @Override
    public final void onClick(View view) {
        ToolDialog toolDialog = this.dialog;
        ToolDialog.Tool selectedTool = this.tool;
        Intrinsics.checkNotNullParameter(toolDialog, "this$0");
        Intrinsics.checkNotNullParameter(selectedTool, "$tool");
        // The callback is read at click time, so one set after this listener was created still
        // applies; when none is set, the click is ignored.
        Function1 listener = toolDialog.onToolSelect;
        if (listener != null) {
            listener.invoke(selectedTool);
        }
    }
}
