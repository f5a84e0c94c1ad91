package cn.fentevel.ble_boardcast_light.common.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image view layouts use for the colour swatch.
 */
public class ImageViewPlus extends AppCompatImageView {

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
