/*
 * No-argument callback that, when run, asks the slider to load the stored image name with a false
 * flag, and returns Unit.
 */
package app.custom;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class SliderLoadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final String imageName;
   public final BeforeAfterImageSlider slider;

   public SliderLoadAction(BeforeAfterImageSlider slider, String imageName) {
      super(0);
      this.slider = slider;
      this.imageName = imageName;
   }

   @Override
   public Object invoke() {
      this.slider.loadImage(this.imageName, false);
      return kotlin.Unit.INSTANCE;
   }
}
