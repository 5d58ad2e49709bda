/*
 * Two untyped fields serve three roles. As a DAO operation they are a key and a style list passed
 * to setStyles. As guarded work they are an Uploader and a map from log source to count, with each
 * entry recorded as dropped with reason INVALID_PAYLOD. As an Epoxy click listener they are a
 * RestyleActivity and the style list: a click logs the chosen style id to analytics and then
 * selects it in the activity's view model.
 */
package app.events2;

import android.os.Bundle;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import appcore.CoreApp;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import metrics.DropReport;
import sync.Guard;
import tracking.AnalyticsHolder;
import upload.Uploader;
import util.Transactions.Operation;
import viewmodel.RestyleViewModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

public final class StyleClickHandler implements Guard.Work, OnModelClickListener, Operation {
  public final Object first;
  public final Object second;

  public StyleClickHandler(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Puts the list and the activity in the slots the click handler reads, second and first
   * respectively.
   */
  public StyleClickHandler(List styles, RestyleActivity restyleActivity) {
    this.second = styles;
    this.first = restyleActivity;
  }

  public void accept(Object listener) {
    EventDao.Key key = (EventDao.Key) this.first;
    List styles = (List) this.second;
    EventDao eventDao = (EventDao) listener;
    eventDao.setStyles(key, styles);
  }

  public Object execute() {
    Uploader uploader = (Uploader) this.first;
    Map map = (Map) this.second;
    Iterator iterator = map.entrySet().iterator();
    while(iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      // Each map value is unboxed from Integer, so a null count throws NullPointerException.
      uploader.clientMetrics.recordDropped(((Integer)entry.getValue()).intValue(), DropReport.Reason.INVALID_PAYLOD, (String)entry.getKey());
    }

    return null;
  }

  public void onClick(EpoxyModel model, Object parentView, View view, int position) {
    List styles = (List) this.second;
    RestyleActivity restyleActivity = (RestyleActivity) this.first;
    // The list is copied with toList before indexing, and position must lie within its size or get
    // throws.
    String styleId = ((Effect) CollectionsKt.toList(styles).get(position)).getStyleId();
    // A null style id is logged as an empty string.
    String loggedStyleId = styleId == null ? "" : styleId;
    Bundle bundle = new Bundle();
    bundle.putAll(BundleKt.bundleOf(new Pair<>("style_id", loggedStyleId)));
    // analytics instance is created once, lazily, under the holder's lock
    if (AnalyticsHolder.instance == null) {
      synchronized (AnalyticsHolder.lock) {
        if (AnalyticsHolder.instance == null) {
          CoreApp app = CoreApp.getDefault();
          app.ensureActive();
          AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context);
        }
      }
    }
    FirebaseAnalytics analytics = AnalyticsHolder.instance;
    Intrinsics.checkNotNull(analytics);
    analytics.a.c(null, "EDITOR_RESTYLE_CLICK_STYLE", bundle, false, true, null);
    RestyleViewModel viewModel = restyleActivity.getViewModel();
    // The id is read again from a fresh copy of the list, applying the same null-to-empty rule
    // before selection.
    String selectedStyleId = ((Effect) CollectionsKt.toList(styles).get(position)).getStyleId();
    if (selectedStyleId == null) {
      selectedStyleId = "";
    }

    viewModel.selectStyle(selectedStyleId);
  }
}
