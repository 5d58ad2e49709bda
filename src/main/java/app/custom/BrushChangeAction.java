package app.custom;

import ixvelio.app.remove.customview.IxveLioPadView;

public final class BrushChangeAction extends gh.j_2 implements fh.a_2 {
   public final IxveLioPadView pad;

   public BrushChangeAction(IxveLioPadView pad) {
      super(0);
      this.pad = pad;
   }

   @Override
   public Object d() {
      // With no brush-change callback set, this returns Unit without doing anything.
      fh.a_2<ug.m_2> onBrushChange = this.pad.getOnBrushChange();
      if (onBrushChange != null) {
         onBrushChange.d();
      }

      return ug.m_2.a;
   }
}
