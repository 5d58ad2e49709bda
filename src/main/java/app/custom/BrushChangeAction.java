/*
 * A no-argument callback that, when run, forwards to the pad's brush-change callback if one is
 * set, and returns Unit either way.
 */
package app.custom;

import ixvelio.app.remove.customview.IxveLioPadView;

public final class BrushChangeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final IxveLioPadView pad;

   public BrushChangeAction(IxveLioPadView pad) {
      super(0);
      this.pad = pad;
   }

   @Override
   public Object invoke() {
      // The callback is read at call time, so one set on the pad after this object is built is
      // still used.
      kotlin.jvm.functions.Function0<kotlin.Unit> onBrushChange = this.pad.getOnBrushChange();
      if (onBrushChange != null) {
         onBrushChange.invoke();
      }

      return kotlin.Unit.INSTANCE;
   }
}
