/*
 * Builds every child in the constructor instead of from XML, so attributes from a layout reach
 * only the RelativeLayout itself. The title is centred on the whole bar, not on the space between
 * the back image and the action text, so a long title can overlap them before it ellipsizes at the
 * bar's width. The listener is read at tap time, so it may be set or replaced after construction;
 * with none set, taps do nothing.
 */
package cn.fentevel.ble_boardcast_light.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.utils.DensityUtil;

/**
 * A black title bar built in code: a back image on the left, a centred white title and an action
 * text on the right, shown once it has text. Taps go to the OnBackTitleListener.
 */
public class BlackStyleBackTitleBar extends RelativeLayout {
    private final ImageView backImageView;
    private final TextView titleTextView;
    private final TextView actionTextView;
    private OnBackTitleListener listener;

    public BlackStyleBackTitleBar(Context context) {
        this(context, null);
    }

    public BlackStyleBackTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Only a floor: the bar still grows if a child needs more height.
        setMinimumHeight(DensityUtil.dip2px(context, 48));
        // 12 dp, e.g. 36 px at density 3, pads the back icon on all sides and the action text on
        // left and right.
        int padding = DensityUtil.dip2px(context, 12);

        backImageView = new ImageView(context);
        backImageView.setImageResource(R.mipmap.back_ic);
        backImageView.setPadding(padding, padding, padding, padding);
        // MATCH_PARENT height makes the back tap area as tall as the bar.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backImageView, backParams);

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Single line so the END ellipsis applies instead of wrapping.
        titleTextView.setSingleLine();
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTextView, titleParams);

        actionTextView = new TextView(context);
        actionTextView.setTextColor(Color.WHITE);
        actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        actionTextView.setGravity(Gravity.CENTER);
        actionTextView.setPadding(padding, 0, padding, 0);
        // Hidden until setActionText gets non-empty text.
        actionTextView.setVisibility(GONE);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        addView(actionTextView, actionParams);

        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The bar and the tapped view are passed so one listener can serve several
                    // bars.
                    listener.onBack(BlackStyleBackTitleBar.this, backImageView);
                }
            }
        });
        actionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickActionText(BlackStyleBackTitleBar.this, actionTextView);
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    /**
     * Shows the action text on the right; empty text hides it.
     */
    public void setActionText(CharSequence text) {
        actionTextView.setText(text);
        // TextUtils.isEmpty is true for null as well as "", so null also hides it.
        actionTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnBackTitleListener(OnBackTitleListener listener) {
        this.listener = listener;
    }

    /**
     * Override the taps to handle; both do nothing by default.
     */
    public static class OnBackTitleListener {
        public void onBack(BlackStyleBackTitleBar titleBar, ImageView backImageView) {
        }

        public void onClickActionText(BlackStyleBackTitleBar titleBar, TextView actionTextView) {
        }
    }
}
