package app.custom;

import fa.q0_2;

import ixvelio.app.remove.customview.IxveLioPadView;

public final class MaskSelectAction extends gh.j_2 implements fh.p_2 {
   public final IxveLioPadView pad;

   public MaskSelectAction(IxveLioPadView pad) {
      super(2);
      this.pad = pad;
   }

   /**
    * Casts assume the caller passes a String id and a Boolean flag; anything else throws
    * ClassCastException.
    */
   @Override
   public Object q(Object maskId, Object selected) {
      String id = (String) maskId;
      boolean isSelected = (Boolean) selected;
      q0_2.k(id, "masId");
      fh.p_2<String, Boolean, ug.m_2> toggleMaskSelect = this.pad.getToggleMaskSelect();
      // When no toggle callback is set, the selection change is dropped silently and Unit is still
      // returned.
      if (toggleMaskSelect != null) {
         toggleMaskSelect.q(id, isSelected);
      }

      return ug.m_2.a;
   }
}
