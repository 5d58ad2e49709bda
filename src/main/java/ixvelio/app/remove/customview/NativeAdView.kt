package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ka.LoadedNativeAd

/** The slot a loaded native ad is shown in. */
class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var ad: LoadedNativeAd? = null

    fun bind(ad: LoadedNativeAd) {
        this.ad = ad
    }
}
