package app.custom;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class SliderLoadAction extends gh.j_2 implements fh.a_2 {
   public final String imageName;
   public final BeforeAfterImageSlider slider;

   public SliderLoadAction(BeforeAfterImageSlider slider, String imageName) {
      super(0);
      this.slider = slider;
      this.imageName = imageName;
   }

   @Override
   public Object d() {
      // Loads the named image with false as the second argument every time this action runs.
      this.slider.loadImage(this.imageName, false);
      return ug.m_2.a;
   }
}
