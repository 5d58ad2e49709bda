/*
 * Bridges an Epoxy model click to the image picker controller, forwarding the stored index with
 * the clicked model, its holder, the view and the position. As a DAO operation it instead sets a
 * position under a key.
 */
package app.events2;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import gallery.ImageItem;
import gallery.ImageModel;
import ixvelio.app.remove.screen.picker.ImagePickerController;
import util.Transactions.Operation;

public final class PickerClickHandler implements OnModelClickListener, Operation {
  public final int index;
  public final Object target;

  public PickerClickHandler(Object target, int index) {
    this.target = target;
    this.index = index;
  }

  public void accept(Object listener) {
    EventDao.Key key = (EventDao.Key) this.target;
    int index = this.index;
    EventDao eventDao = (EventDao) listener;
    eventDao.setPosition(key, index);
  }

  public void onClick(EpoxyModel model, Object parentView, View view, int position) {
    // parentView is cast to ImageItem.Holder, so this listener fits only models bound with that
    // holder.
    ImagePickerController.onPickerClick((ImagePickerController) this.target, index, (ImageModel) model, (ImageItem.Holder) parentView, view, position);
  }
}
