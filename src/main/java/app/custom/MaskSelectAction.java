/*
 * Two-argument callback that unpacks a String id and a Boolean flag and forwards them to the pad's
 * toggleMaskSelect callback when one is set, returning Unit either way.
 */
package app.custom;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.IxveLioPadView;

public final class MaskSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final IxveLioPadView pad;

   public MaskSelectAction(IxveLioPadView pad) {
      super(2);
      this.pad = pad;
   }

   @Override
   public Object invoke(Object maskId, Object selected) {
      String id = (String) maskId;
      // The casts throw if the arguments are not a String and a Boolean, and unboxing throws on a
      // null flag; a null id fails the check below.
      boolean isSelected = (Boolean) selected;
      Intrinsics.checkNotNullParameter(id, "masId");
      kotlin.jvm.functions.Function2<String, Boolean, kotlin.Unit> toggleMaskSelect = this.pad.getToggleMaskSelect();
      if (toggleMaskSelect != null) {
         toggleMaskSelect.invoke(id, isSelected);
      }

      return kotlin.Unit.INSTANCE;
   }
}
