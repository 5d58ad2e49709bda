package app.custom;

import fa.q0_2;

import ixvelio.app.remove.customview.DetectedObjectsView;

public final class ObjectSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final DetectedObjectsView view;

   public ObjectSelectAction(DetectedObjectsView view) {
      super(2);
      this.view = view;
   }

   /**
    * Casts require a String id and a Boolean flag. Without an onObjectSelect callback the
    * selection is dropped.
    */
   @Override
   public Object invoke(Object maskId, Object selected) {
      String id = (String) maskId;
      boolean isSelected = (Boolean) selected;
      q0_2.k(id, "maskId");
      kotlin.jvm.functions.Function2<String, Boolean, kotlin.Unit> onObjectSelect = this.view.getOnObjectSelect();
      if (onObjectSelect != null) {
         onObjectSelect.invoke(id, isSelected);
      }

      return kotlin.Unit.INSTANCE;
   }
}
