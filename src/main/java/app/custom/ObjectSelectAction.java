package app.custom;

import fa.q0_2;

import ixvelio.app.remove.customview.DetectedObjectsView;

public final class ObjectSelectAction extends gh.j_2 implements fh.p_2 {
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
   public Object q(Object maskId, Object selected) {
      String id = (String) maskId;
      boolean isSelected = (Boolean) selected;
      q0_2.k(id, "maskId");
      fh.p_2<String, Boolean, ug.m_2> onObjectSelect = this.view.getOnObjectSelect();
      if (onObjectSelect != null) {
         onObjectSelect.q(id, isSelected);
      }

      return ug.m_2.a;
   }
}
