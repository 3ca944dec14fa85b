// Stand-in for the Google native-ad template's TemplateView: an empty frame, as native ads never fill.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Never reached: the ad stand-in makes no NativeAd, and one would hold nothing to draw.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
