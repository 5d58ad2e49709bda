/*
 * Two-argument callback that casts its arguments to a String id and a Boolean flag and hands them
 * to the DetectedObjectsView's onObjectSelect callback if one is set; it returns Unit either way.
 */
package app.custom;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.DetectedObjectsView;

public final class ObjectSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final DetectedObjectsView view;

   public ObjectSelectAction(DetectedObjectsView view) {
      super(2);
      this.view = view;
   }

   @Override
   public Object invoke(Object maskId, Object selected) {
      String id = (String) maskId;
      // A wrong argument type throws ClassCastException and a null flag throws on unboxing; a null
      // id fails the check below.
      boolean isSelected = (Boolean) selected;
      Intrinsics.checkNotNullParameter(id, "maskId");
      kotlin.jvm.functions.Function2<String, Boolean, kotlin.Unit> onObjectSelect = this.view.getOnObjectSelect();
      if (onObjectSelect != null) {
         onObjectSelect.invoke(id, isSelected);
      }

      return kotlin.Unit.INSTANCE;
   }
}
